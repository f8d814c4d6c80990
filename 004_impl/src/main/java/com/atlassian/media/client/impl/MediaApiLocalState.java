package com.atlassian.media.client.impl;

import com.atlassian.fugue.Option;
import com.atlassian.media.client.api.entity.ClientDetail;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.Entity;
import com.atlassian.media.client.api.entity.EntityResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A holder for all local state of a server-less impl of media API client.
 *
 * Currently this class stores all files in memory.
 */
class MediaApiLocalState {

    /**
     * Keeps an entity with its bytes. The array is held as given, not copied.
     */
    class MediaApiFile {
        public final Entity entity;
        public final byte[] contents;

        public MediaApiFile(Entity entity, byte[] contents) {
            this.entity = entity;
            this.contents = contents;
        }

        public EntityResult download() {
            return new MediaApiFileDownload(this);
        }
    }

    /**
     * Each call to getInputStream wraps the stored array in a new stream, so separate reads do not
     * disturb one another.
     */
    class MediaApiFileDownload implements EntityResult {
        private final MediaApiFile file;

        public MediaApiFileDownload(MediaApiFile file) {
            this.file = file;
        }

        @Override
        public long getContentLength() {
            return file.contents.length;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return new ByteArrayInputStream(file.contents);
        }

        @Override
        public Option<String> getContentRange() {
            // Always none, since the full content is returned and never a range.
            return Option.none();
        }

        @Override
        public String getContentType() {
            return file.entity.getMimeType();
        }
    }

    /**
     * Concurrent maps let clients sharing this state be used from several threads.
     */
    private final Map<String, ClientIdentity> clients = new ConcurrentHashMap<>();
    private final Map<String, MediaApiFile> files = new ConcurrentHashMap<>();

    /* File-related state management */
    public Option<Entity> getFile(final String id) {
        return Option.option(files.get(id)).map(f -> f.entity);
    }

    public Option<EntityResult> getFileContents(final String id) {
        final MediaApiFile file = files.get(id);
        if (file == null)
            return Option.none();
        else
            return Option.some(file.download());
    }

    public void addFile(Entity entity, byte[] contents) {
        // Keyed by entity id, so adding an existing id replaces the earlier file.
        files.put(entity.getId(), new MediaApiFile(entity, contents));
    }

    public Option<Entity> deleteFile(final String fileId) {
        // Removal and lookup happen in one step, so of two concurrent deletes of one id only one
        // sees the entity.
        return Option.option(files.remove(fileId)).map(f -> f.entity);
    }

    /**
     * Stores the registration of a new client.
     *
     * @param detail details of the new client
     * @return the identity of the client
     */
    public ClientIdentity addClient(final ClientDetail detail) {
        final UUID clientId = UUID.randomUUID();
        final ClientIdentity identity = new ClientIdentity(clientId.toString(), "", detail);
        clients.put(identity.getClientId(), identity);
        return identity;
    }

    /**
     * Retrieve a client
     *
     * @param clientId id of the client
     * @param secretKey secret key the client must match
     * @return clientDetails of the client if found and the secretKey is correct.
     */
    public Option<ClientDetail> getClient(final String clientId, final String secretKey) {
        // An unknown id and a mismatched key both give none, so the caller cannot tell them apart.
        final ClientIdentity identity = clients.get(clientId);
        if (identity == null) {
            return Option.none();
        }
        if (!identity.getSecretKey().equals(secretKey)) {
            return Option.none();
        }
        return Option.some(identity.getDetail());
    }
}
