/*
 * Implements MediaApiClient on top of an in-memory MediaApiLocalState instead of a remote service.
 * Only registerClient, createFileFromBinary, downloadOriginalFile and deleteFile use that state.
 * createFileFromBinary reads a stream fully and stores its bytes under a random UUID, and that id
 * then works for downloading and deleting. Every other operation except close checks its
 * arguments, logs, and answers with a BAD_STATUS failure carrying HTTP 501. Results are Either
 * values, with a Failure on the left and a Success on the right.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Either;
import com.atlassian.fugue.Option;
import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.MediaApiClient;
import com.atlassian.media.client.api.Success;
import com.atlassian.media.client.api.entity.ArtifactType;
import com.atlassian.media.client.api.entity.ByteRange;
import com.atlassian.media.client.api.entity.ChunkETag;
import com.atlassian.media.client.api.entity.ClientDetail;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.Entity;
import com.atlassian.media.client.api.entity.EntityResult;
import com.atlassian.media.client.api.entity.HashAlgorithm;
import com.atlassian.media.client.api.entity.Upload;
import com.atlassian.media.client.util.DigestUtils;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.WillNotClose;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A minimal client implementation keeping state in memory
 */
public class LocalMediaApiClient implements MediaApiClient {
    private static final Logger log = LoggerFactory.getLogger(LocalMediaApiClient.class);

    /**
     * Holds every registered client and stored file; the reference is kept as given, so clients
     * built on the same MediaApiLocalState instance see each other's files and registrations.
     */
    private final MediaApiLocalState state;

    /**
     * Package-private, so instances are created only by code in this package, which supplies the
     * shared state.
     */
    LocalMediaApiClient(final MediaApiLocalState state) {
        this.state = state;
    }

    @Override
    public Either<Failure, Success<Entity>> getFile(final ClientIdentity identity, final String fileId) {
        MediaApiUtils.requireNonNulls(identity, fileId);
        log.debug("Retrieving metadata for file with id {}", fileId);
        // File metadata is not looked up in the state here, even for ids created by
        // createFileFromBinary, so a valid call gets a BAD_STATUS failure with HTTP 501.
        return Either.left(Failure
                .builder(Failure.Reason.BAD_STATUS)
                .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                .build());
    }

    @Override
    public Either<Failure, Success<Entity>> uploadFile(final ClientIdentity identity, final InputStream file,
                                                       @Nullable final String name) {
        MediaApiUtils.requireNonNulls(identity, file);

        // The name is optional, so a placeholder keeps the log line readable when it is null; the
        // stream is neither read nor closed.
        log.debug("Uploading file with name {}", name != null ? name : "(empty name)");
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS)
                .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                .build());
    }


    @Override
    public Either<Failure, Success<EntityResult>> downloadOriginalFile(final ClientIdentity identity, final String fileId) {
        // Delegates with no byte range after checking the identity and id for null.
        return downloadOriginalFile(
                Objects.requireNonNull(identity),
                Objects.requireNonNull(fileId),
                null);
    }


    @Override
    public Either<Failure, Success<EntityResult>> downloadOriginalFile(final ClientIdentity identity, final String fileId, @Nullable final ByteRange byteRange) {
        Objects.requireNonNull(identity, fileId);

        log.debug("Downloading original file with id {}", fileId);
        // Lookup is by the exact id string; the returned EntityResult opens a new
        // ByteArrayInputStream over the stored bytes on each getInputStream call and reports no
        // content range, so the whole file comes back and byteRange is not read.
        final Option<EntityResult> entityResultOp = state.getFileContents(fileId);
        // An unknown id, including one already deleted, maps to a BAD_STATUS failure with HTTP 404
        // rather than an exception.
        if (entityResultOp.isEmpty()) {
            return Either.left(
                    Failure
                            .builder(Failure.Reason.BAD_STATUS)
                            .httpStatusCode(HttpURLConnection.HTTP_NOT_FOUND)
                            .build());
        } else
            return Either.right(new Success<>(entityResultOp.get()));
    }

    @Override
    public Either<Failure, Success<EntityResult>> downloadArtifact(final ClientIdentity identity, final String fileId, final ArtifactType artifactType) {
        // Passes a null range to the four-argument overload after checking each argument for null.
        return downloadArtifact(
                Objects.requireNonNull(identity),
                Objects.requireNonNull(fileId),
                Objects.requireNonNull(artifactType),
                null);
    }

    @Override
    public Either<Failure, Success<EntityResult>> downloadArtifact(final ClientIdentity identity, final String fileId, final ArtifactType artifactType, @Nullable final ByteRange byteRange) {
        MediaApiUtils.requireNonNulls(identity, fileId, artifactType);

        log.debug("Downloading an artifact of type {}, file Id: {}", artifactType, fileId);
        // The state holds no artifacts, so every call with non-null arguments ends in a BAD_STATUS
        // failure with HTTP 501.
        return Either.left(
                Failure
                        .builder(Failure.Reason.BAD_STATUS)
                        .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                        .build());
    }

    @Override
    public Either<Failure, Success<Void>> deleteFile(final ClientIdentity identity, final String fileId) {
        MediaApiUtils.requireNonNulls(identity, fileId);

        log.debug("Deleting file with id {}", fileId);
        // Removal is atomic on the concurrent map: if two callers delete the same id, one gets the
        // entity back and the other gets 404.
        final Option<Entity> entityOp = state.deleteFile(fileId);
        // Success carries null because Void has no value; only the left or right side tells the
        // caller whether the file existed.
        if (entityOp.isEmpty()) {
            return Either.left(
                    Failure
                            .builder(Failure.Reason.BAD_STATUS)
                            .httpStatusCode(HttpURLConnection.HTTP_NOT_FOUND)
                            .build());
        } else
            return Either.right(new Success<>(null));
    }

    @Override
    public Either<Failure, Success<Entity>> copyFile(final ClientIdentity identity, final String fileId) {
        MediaApiUtils.requireNonNulls(identity, fileId);

        log.debug("Creating a copy of file with Id {}", fileId);
        // No copy is made and the state is untouched; the result is a BAD_STATUS failure with HTTP
        // 501.
        return Either.left(
                Failure
                        .builder(Failure.Reason.BAD_STATUS)
                        .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                        .build());
    }

    @Override
    public Either<Failure, Success<ClientIdentity>> registerClient(final String name, final String description) {
        MediaApiUtils.requireNonNulls(name, description);

        log.debug("Registering a new client of Media API with name: {}", name);
        ClientDetail clientDetail = new ClientDetail(name, description);
        // Each call creates a fresh identity with a random UUID id, so registering the same name
        // twice yields two distinct clients.
        final ClientIdentity identity = state.addClient(clientDetail);
        // Registration has no failure path here, so the result is a right value whenever the null
        // checks pass.
        return Either.right(new Success<>(identity));
    }

    @Override
    public Either<Failure, Success<Boolean>> chunkExists(final ClientIdentity identity, final ChunkETag etag) {
        MediaApiUtils.requireNonNulls(identity, etag);

        log.debug("Checking if chunk with tag {} exists", etag.toString());
        return Either.left(
                Failure
                        .builder(Failure.Reason.BAD_STATUS)
                        .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                        .build());
    }

    @Override
    public Either<Failure, Success<ChunkETag>> uploadChunk(final ClientIdentity identity, final byte[] buffer, final int length) {
        MediaApiUtils.requireNonNulls(identity, buffer);
        // The etag is computed from the buffer and length before the failure is returned, so it
        // only feeds the debug log.
        final ChunkETag etag = new ChunkETag(DigestUtils.generateSha1Hash(buffer, length), length);

        log.debug("Uploading chunk with etag {}", etag.toString());
        return Either.left(
                Failure
                        .builder(Failure.Reason.BAD_STATUS)
                        .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                        .build());
    }

    @Override
    public Either<Failure, Success<InputStream>> downloadChunk(final ClientIdentity identity, final ChunkETag etag) {
        MediaApiUtils.requireNonNulls(identity, etag);

        log.debug("Downloading chunk {}", etag.toString());
        return Either.left(
                Failure
                        .builder(Failure.Reason.BAD_STATUS)
                        .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                        .build());
    }

    @Override
    public Either<Failure, Success<Entity>> createFileFromChunks(final ClientIdentity identity, final List<ChunkETag> etags,
                                                                 final Option<String> name, final Option<String> mimeType,
                                                                 final CreateFileOptions options) {
        MediaApiUtils.requireNonNulls(identity, etags, name, mimeType, options);

        // Chunks are never stored, so no file can be assembled from etags; the result is a
        // BAD_STATUS failure with HTTP 501.
        return Either.left(
                Failure
                        .builder(Failure.Reason.BAD_STATUS)
                        .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                        .build());
    }

    @Override
    public Either<Failure, Success<Entity>> createFileFromBinary(final ClientIdentity identity,
                                                                 @WillNotClose final InputStream file,
                                                                 final Option<String> name, final Option<String> mimeType,
                                                                 final CreateFileOptions options) {
        MediaApiUtils.requireNonNulls(identity, file, name, mimeType, options);

        // A random UUID becomes the file id, so repeated uploads of identical bytes produce
        // separate files.
        final UUID fileId = UUID.randomUUID();
        final byte[] contents;
        try {
            // Reads the stream to its end into memory; the stream is left open for the caller to
            // close, as @WillNotClose states.
            contents = ByteStreams.toByteArray(file);
        } catch (final IOException e) {
            return Either.left(
                    Failure
                            .builder(Failure.Reason.TRANSPORT_ERROR)
                            .cause(e)
                            .build());
        }
        // An absent name or MIME type becomes an empty string; the size is the byte count read, so
        // a 2048-byte stream gives 2048.
        final Entity entity = new Entity(
                fileId.toString(),
                mimeType.getOrElse(""),
                "unknown",
                name.getOrElse(""),
                "pending",
                contents.length,
                Collections.emptyMap());
        // Stores under entity.getId(), the UUID string, which is the id that downloadOriginalFile
        // and deleteFile later expect.
        state.addFile(entity, contents);
        return Either.right(new Success<>(entity));
    }

    @Override
    public Either<Failure, Success<Entity>> createFileFromUpload(final ClientIdentity identity, final Upload upload,
                                                                 final Option<String> name, final Option<String> mimeType,
                                                                 final CreateFileOptions options) {
        MediaApiUtils.requireNonNulls(identity, upload, name, mimeType, options);

        return Either.left(
                Failure
                        .builder(Failure.Reason.BAD_STATUS)
                        .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                        .build());
    }

    @Override
    public Either<Failure, Success<Upload[]>> createUploads(final ClientIdentity identity, final int createUpTo) {
        // Only identity is checked; any createUpTo value, zero or negative included, gives a
        // BAD_STATUS failure with HTTP 501.
        Objects.requireNonNull(identity);

        return Either.left(
                Failure
                        .builder(Failure.Reason.BAD_STATUS)
                        .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                        .build());
    }

    @Override
    public Either<Failure, Success<Void>> updateUpload(final ClientIdentity identity, final Upload upload,
                                                       final Option<HashAlgorithm> hashAlgorithm,
                                                       @WillNotClose final InputStream file) {
        // Only identity, upload and hashAlgorithm are null-checked; the stream is neither read nor
        // closed, and the result is a BAD_STATUS failure with HTTP 501.
        MediaApiUtils.requireNonNulls(identity, upload, hashAlgorithm);

        return Either.left(
                Failure
                        .builder(Failure.Reason.BAD_STATUS)
                        .httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED)
                        .build());
    }

    /**
     * Nothing to release: the state is held by reference, so stored files and clients remain in
     * MediaApiLocalState after close.
     */
    @Override
    public void close() {
    }
}
