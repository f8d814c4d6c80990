/*
 * Part of a stand-in of the media service, holding its state in memory: the records and their
 * JSON shapes (those of 001_media's model classes). Callers hold its lock.
 */
package mediastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import mediastub.StubRequest.StubError;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static mediastub.StubRequest.obj;

final class MediaState {
    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<UUID, StoredFile> files = new HashMap<>();
    final Map<String, byte[]> chunks = new HashMap<>();
    final Map<UUID, Client> clients = new HashMap<>();
    /** The client kept for an ASAP identity: a findOrCreate triple or a picker user. */
    final Map<String, UUID> asapClients = new HashMap<>();
    final Map<UUID, Upload> uploads = new HashMap<>();
    final Map<String, Collection> collections = new HashMap<>();
    /** Grants and links are kept as the JSON they are answered with. */
    final Map<UUID, JsonObject> grants = new HashMap<>();
    final Map<UUID, JsonObject> links = new HashMap<>();
    private long sequence;

    static final class Version {
        final int number;
        final byte[] bytes;
        String name;
        final String mimeType;
        final long createdAt = System.currentTimeMillis();

        Version(final int number, final byte[] bytes, final String name, final String mimeType) {
            this.number = number;
            this.bytes = bytes;
            this.name = name;
            this.mimeType = mimeType == null || mimeType.trim().isEmpty() ? "application/octet-stream" : mimeType.trim();
        }
    }

    static final class StoredFile {
        final UUID id = UUID.randomUUID();
        final String owner;
        final long createdAt = System.currentTimeMillis();
        final List<Version> versions = new ArrayList<>();

        StoredFile(final String owner) {
            this.owner = owner;
        }

        Version current() {
            return versions.get(versions.size() - 1);
        }

        /** The numbered version, or the current one when number is null. */
        Version version(final Integer number) {
            if (number == null) {
                return current();
            }
            if (number < 1 || number > versions.size()) {
                throw new StubError(404, "Version " + number + " of file " + id + " not found");
            }
            return versions.get(number - 1);
        }

        Version addVersion(final byte[] bytes, final String name, final String mimeType) {
            final Version version = new Version(versions.size() + 1, bytes, name, mimeType);
            versions.add(version);
            return version;
        }
    }

    static final class Client {
        final UUID id = UUID.randomUUID();
        final String key = randomHex(32);
        final String asapIssuer;
        final JsonObject details;
        JsonObject deleteInfo;
        boolean disabled;

        Client(final String asapIssuer, final JsonObject details) {
            this.asapIssuer = asapIssuer;
            this.details = details;
        }
    }

    static final class Upload {
        final UUID id = UUID.randomUUID();
        final long created = System.currentTimeMillis() / 1000;
        /** Answered, as Upload and UploadSessionModel read it; not enforced. */
        final long expires = created + 24 * 3600;
        final List<String> chunks = new ArrayList<>();
    }

    static final class Collection {
        final String name;
        final long createdAt = System.currentTimeMillis();
        long sequenceId;
        final List<Item> items = new ArrayList<>();

        Collection(final String name) {
            this.name = name;
        }
    }

    static final class Item {
        final UUID fileId;
        final String occurrenceKey;
        final long insertedAt = System.currentTimeMillis();
        /** Grows with each insert; paging keys are these numbers. */
        final long key;

        Item(final UUID fileId, final String occurrenceKey, final long key) {
            this.fileId = fileId;
            this.occurrenceKey = occurrenceKey;
            this.key = key;
        }
    }

    /** The record under id, or 404 when the id is malformed or unknown. */
    static <T> T find(final Map<UUID, T> map, final String id, final String what) {
        final T found = map.get(uuid(id));
        if (found == null) {
            throw new StubError(404, what + " " + id + " not found");
        }
        return found;
    }

    /** The id as a UUID, or null when it is not one. */
    static UUID uuid(final String id) {
        try {
            return UUID.fromString(id);
        } catch (final IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    StoredFile file(final String id) {
        return find(files, id, "File");
    }

    Upload upload(final String id) {
        return find(uploads, id, "Upload");
    }

    /**
     * Stores bytes as a new file, or as a new version of replaceFileId when that is given, and
     * puts the file into the named collection.
     */
    StoredFile storeFile(final String owner, final byte[] bytes, final String name, final String mimeType,
                         final String replaceFileId, final String collection, final String occurrenceKey) {
        final StoredFile file = replaceFileId != null && !replaceFileId.isEmpty()
                ? file(replaceFileId) : new StoredFile(owner);
        files.put(file.id, file);
        file.addVersion(bytes, name, mimeType);
        if (collection != null && !collection.isEmpty()) {
            insertItem(collection(collection, true), file.id, occurrenceKey);
        }
        return file;
    }

    void removeFile(final UUID id) {
        files.remove(id);
        for (final Collection collection : collections.values()) {
            removeItem(collection, id, null);
        }
    }

    /** The stored chunks joined in order; a missing chunk is refused with 400. */
    byte[] joinChunks(final List<String> etags) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (final String etag : etags) {
            final byte[] chunk = chunks.get(etag);
            if (chunk == null) {
                throw new StubError(400, "Chunk " + etag + " not found");
            }
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }

    /** Stores bytes as a chunk under their own etag and returns it. */
    String storeChunk(final byte[] bytes) {
        final String etag = etag(bytes);
        chunks.put(etag, bytes);
        return etag;
    }

    Collection collection(final String name, final boolean create) {
        Collection collection = collections.get(name);
        if (collection == null && !create) {
            throw new StubError(404, "Collection " + name + " not found");
        }
        if (collection == null) {
            collection = new Collection(name);
            collections.put(name, collection);
        }
        return collection;
    }

    /** Adds the file unless it is there already (with that occurrence key, when one is given). */
    void insertItem(final Collection collection, final UUID fileId, final String occurrenceKey) {
        for (final Item item : collection.items) {
            if (item.fileId.equals(fileId) && (occurrenceKey == null || occurrenceKey.equals(item.occurrenceKey))) {
                return;
            }
        }
        final String key = occurrenceKey != null ? occurrenceKey : UUID.randomUUID().toString();
        collection.items.add(new Item(fileId, key, ++sequence));
        collection.sequenceId++;
    }

    /** Removes the file's items (only the one with that occurrence key, when one is given). */
    void removeItem(final Collection collection, final UUID fileId, final String occurrenceKey) {
        if (collection.items.removeIf(item -> item.fileId.equals(fileId)
                && (occurrenceKey == null || occurrenceKey.equals(item.occurrenceKey)))) {
            collection.sequenceId++;
        }
    }

    // ---- JSON shapes of 001_media's models, without their "data" envelope

    /** FileModel.DataModel for one version of a file. */
    static JsonObject fileJson(final StoredFile file, final Version version) {
        return obj("id", file.id.toString(), "mimeType", version.mimeType, "name", version.name,
                "processingStatus", "succeeded", "size", version.bytes.length, "hash", sha1Hex(version.bytes),
                "artifacts", new JsonObject(), "createdAt", file.createdAt);
    }

    /** ClientModel.DataModel; the secret goes in key only when asked for. */
    static JsonObject clientJson(final Client client, final boolean withKey) {
        return obj("id", client.id.toString(), "clientType", "client", "asapIssuer", client.asapIssuer,
                "disabled", client.disabled, "key", withKey ? client.key : null, "status", "active",
                "deleteInfo", client.deleteInfo, "details", client.details);
    }

    /** GetChunkListModel.DataModel: the etags from offset on, and the hash and size of all the bytes. */
    JsonObject chunkListJson(final Upload upload, final int offset, final Integer limit) {
        final int size = upload.chunks.size();
        final int from = Math.min(Math.max(offset, 0), size);
        final int to = limit == null ? size : Math.min(size, from + Math.max(limit, 0));
        final byte[] joined = joinChunks(upload.chunks);
        return obj("chunks", new ArrayList<>(upload.chunks.subList(from, to)),
                "hash", sha1Hex(joined), "size", joined.length);
    }

    static JsonObject collectionJson(final Collection collection) {
        return obj("name", collection.name, "sequenceId", String.valueOf(collection.sequenceId),
                "createdAt", collection.createdAt);
    }

    /** GetHistoryModel.DataModel: every version, oldest first. */
    static JsonObject historyJson(final StoredFile file) {
        final JsonArray versions = new JsonArray();
        for (final Version version : file.versions) {
            versions.add(obj("version", version.number, "name", version.name, "mimeType", version.mimeType,
                    "size", version.bytes.length, "hash", sha1Hex(version.bytes), "createdAt", version.createdAt));
        }
        return obj("id", file.id.toString(), "versions", versions);
    }

    /** GetCollectionItemsResponseModel.ContentModel: the item with its file's details. */
    JsonObject itemJson(final Item item) {
        final StoredFile file = files.get(item.fileId);
        final JsonObject details = fileJson(file, file.current());
        details.remove("id");
        return obj("type", "file", "id", item.fileId.toString(), "occurrenceKey", item.occurrenceKey,
                "insertedAt", item.insertedAt, "details", details);
    }

    // ---- small helpers

    static List<String> etags(final JsonObject body, final String name) {
        final JsonElement list = body.get(name);
        if (list == null || !list.isJsonArray()) {
            throw new StubError(400, "'" + name + "' must be a list of etags");
        }
        final List<String> result = new ArrayList<>();
        for (final JsonElement element : list.getAsJsonArray()) {
            result.add(element.getAsString().toLowerCase());
        }
        return result;
    }

    static String etag(final byte[] bytes) {
        return sha1Hex(bytes) + "-" + bytes.length;
    }

    static String sha1Hex(final byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(final int byteCount) {
        final byte[] bytes = new byte[byteCount];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    private static String hex(final byte[] bytes) {
        final StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (final byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
