/*
 * Declares the media api calls, grouped as identities, files, chunks, upload sessions, downloads
 * and collections. Each call returns an Either: a Failure on the left, or a Success wrapping the
 * result on the right. Abstract methods are the core an implementation must supply. The default
 * methods all give the same left value, so a caller can detect an unsupported call by its status
 * instead of catching an exception. Chunk calls name content by ChunkETag: uploadChunk returns
 * one, and chunkExists, downloadChunk and createFileFromChunks take them back. Upload sessions run
 * createUploads first, because updateUpload and createFileFromUpload both need the Upload it
 * returns.
 */
package com.atlassian.media.client.api;

import com.atlassian.fugue.Either;
import com.atlassian.fugue.Option;
import com.atlassian.media.client.api.entity.ArtifactType;
import com.atlassian.media.client.api.entity.ByteRange;
import com.atlassian.media.client.api.entity.ChunkETag;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.CollectionItems;
import com.atlassian.media.client.api.entity.CollectionModifications;
import com.atlassian.media.client.api.entity.Entity;
import com.atlassian.media.client.api.entity.EntityResult;
import com.atlassian.media.client.api.entity.HashAlgorithm;
import com.atlassian.media.client.api.entity.Upload;
import com.atlassian.media.client.api.entity.UserCredentialsForPicker;

import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.WillNotClose;

/**
 * A client of the media api. Every call returns its outcome: a Failure on the left, or a Success
 * on the right. The default methods are calls an implementation may not serve: they answer
 * BAD_STATUS with http status 501 (not implemented).
 */
public interface MediaApiClient extends Closeable
{
    /* Identities */

    Either<Failure, Success<ClientIdentity>> registerClient(String name, String description);

    /**
     * Signed with an ASAP token from the client's AsapTokenProvider.
     */
    default Either<Failure, Success<ClientIdentity>> temporaryFindOrCreateClient(final String cloudId,
                                                                                final String activationId,
                                                                                final String context)
    {
        // Each default in this interface builds a new left Failure with reason BAD_STATUS and
        // status 501, and no message or cause. An implementation overrides the method to serve the
        // call.
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /**
     * Signed with an ASAP token from the client's AsapTokenProvider.
     */
    default Either<Failure, Success<UserCredentialsForPicker>> mediaPickerUserToken(final String userId)
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /**
     * Schedules the deletion of all content of the identity's client.
     */
    default Either<Failure, Success<Void>> deleteContent(final ClientIdentity identity)
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /**
     * Checks that the service answers; needs no identity.
     */
    default Either<Failure, Success<Void>> ping()
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /* Files */

    Either<Failure, Success<Entity>> getFile(ClientIdentity identity, String fileId);

    /**
     * Takes a collection id as well as the file id. Unless overridden, it answers the 501 failure
     * like the other defaults.
     */
    default Either<Failure, Success<Entity>> getFileFromCollection(final ClientIdentity identity, final String fileId,
                                                                   final String collectionId)
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /**
     * The name may be null. This overload carries no mime type or CreateFileOptions, unlike
     * createFileFromBinary.
     */
    Either<Failure, Success<Entity>> uploadFile(ClientIdentity identity, InputStream file, @Nullable String name);

    /**
     * WillNotClose means the caller keeps the stream and must close it after the call. Name and
     * mime type are passed as Option here rather than as nullable values.
     */
    Either<Failure, Success<Entity>> createFileFromBinary(ClientIdentity identity, @WillNotClose InputStream file,
                                                          Option<String> name, Option<String> mimeType,
                                                          CreateFileOptions options);

    Either<Failure, Success<Entity>> copyFile(ClientIdentity identity, String fileId);

    /**
     * A successful delete carries a null result, since the result type is Void.
     */
    Either<Failure, Success<Void>> deleteFile(ClientIdentity identity, String fileId);

    /**
     * Not for general use: renames several files in one call.
     */
    default Either<Failure, Success<RenameFilesBatchResponse>> doNotUseApiRenameFiles(final ClientIdentity identity,
                                                                                    final RenameFilesBatchRequest renameRequest)
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /* Chunks */

    /**
     * Uploads the first length bytes of buffer; the result is the chunk's etag.
     */
    Either<Failure, Success<ChunkETag>> uploadChunk(ClientIdentity identity, byte[] buffer, int length);

    /**
     * Uploads the buffer's remaining bytes.
     */
    default Either<Failure, Success<ChunkETag>> uploadChunk(final ClientIdentity identity, final ByteBuffer buffer)
    {
        // This ByteBuffer overload is optional. A caller holding a byte array can use the abstract
        // overload, which every implementation must supply.
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /**
     * The answer rides in Success as a Boolean, so a false answer is still a right value and not a
     * Failure. Only a call that itself failed comes back on the left.
     */
    Either<Failure, Success<Boolean>> chunkExists(ClientIdentity identity, ChunkETag etag);

    Either<Failure, Success<InputStream>> downloadChunk(ClientIdentity identity, ChunkETag etag);

    /**
     * The etags are passed as a List, so the order given is the order sent. Each etag carries both
     * hash and length, as its toString form shows.
     */
    Either<Failure, Success<Entity>> createFileFromChunks(ClientIdentity identity, List<ChunkETag> etags,
                                                          Option<String> name, Option<String> mimeType,
                                                          CreateFileOptions options);

    /* Upload sessions */

    Either<Failure, Success<Upload[]>> createUploads(ClientIdentity identity, int createUpTo);

    /**
     * Feeds the stream's content into an upload obtained from createUploads. Per WillNotClose, the
     * stream stays open for the caller to close, and hashAlgorithm may be none.
     */
    Either<Failure, Success<Void>> updateUpload(ClientIdentity identity, Upload upload,
                                                Option<HashAlgorithm> hashAlgorithm,
                                                @WillNotClose InputStream file);

    /**
     * Appends the chunks to the upload, or places them from offset, counted in chunks, when one is given.
     */
    default Either<Failure, Success<Void>> updateUpload(final ClientIdentity identity, final Upload upload,
                                                        final List<ChunkETag> chunks, final Option<Integer> offset)
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /**
     * Turns an upload filled by updateUpload into a file. The overload that also takes
     * CreateFileConditions is not served unless overridden.
     */
    Either<Failure, Success<Entity>> createFileFromUpload(ClientIdentity identity, Upload upload,
                                                          Option<String> name, Option<String> mimeType,
                                                          CreateFileOptions options);

    /**
     * The file is created only if the upload meets the conditions.
     */
    default Either<Failure, Success<Entity>> createFileFromUpload(final ClientIdentity identity, final Upload upload,
                                                                  final Option<String> name, final Option<String> mimeType,
                                                                  final CreateFileOptions options,
                                                                  final CreateFileConditions conditions)
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /* Downloads */

    Either<Failure, Success<EntityResult>> downloadOriginalFile(ClientIdentity identity, String fileId);

    /**
     * A null range asks for the whole content.
     */
    Either<Failure, Success<EntityResult>> downloadOriginalFile(ClientIdentity identity, String fileId,
                                                                @Nullable ByteRange byteRange);

    /**
     * Fetches the whole of the named artifact, for example VIDEO, whose file name is video.mp4.
     * The next overload takes a byte range.
     */
    Either<Failure, Success<EntityResult>> downloadArtifact(ClientIdentity identity, String fileId,
                                                            ArtifactType artifactType);

    /**
     * A null range asks for the whole artifact, matching the null handling of
     * downloadOriginalFile.
     */
    Either<Failure, Success<EntityResult>> downloadArtifact(ClientIdentity identity, String fileId,
                                                            ArtifactType artifactType, @Nullable ByteRange byteRange);

    /**
     * A null width or height is left out of the request.
     */
    default Either<Failure, Success<EntityResult>> getFileImage(final ClientIdentity identity, final String fileId,
                                                                @Nullable final Integer width,
                                                                @Nullable final Integer height)
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /**
     * Takes width, height and mode in one FileImageParams, where unset values are empty Optionals.
     * The four-argument overload above has no way to pass a mode.
     */
    default Either<Failure, Success<EntityResult>> getFileImage(final FileImageParams fileImageParams)
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /* Collections */

    default Either<Failure, Success<Void>> createCollection(final ClientIdentity identity, final String collectionId)
    {
        // The caller chooses the collection id, so it is passed in here rather than returned. A
        // success carries a null result.
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /**
     * Actions are taken in the list order held by CollectionModifications, so inserting and then
     * removing one item is not the same as the reverse.
     */
    default Either<Failure, Success<Void>> updateCollectionItems(final ClientIdentity identity, final String collectionId,
                                                                 final CollectionModifications modifications)
    {
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }

    /**
     * One page of at most limit items (1 to 100), starting at startKey when one is given.
     */
    default Either<Failure, Success<CollectionItems>> getCollectionItems(final ClientIdentity identity,
                                                                         final String collectionId, final int limit,
                                                                         final Option<String> startKey)
    {
        // To read every item, call again with the previous page's getNextInclusiveStartKey until
        // it is none. Because the key is inclusive, it names the first item of the next page.
        return Either.left(Failure.builder(Failure.Reason.BAD_STATUS).httpStatusCode(HttpURLConnection.HTTP_NOT_IMPLEMENTED).build());
    }
}
