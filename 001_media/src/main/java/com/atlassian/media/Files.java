/*
 * Maps file operations of a media REST service onto HTTP requests built through one shared
 * CodegenClient. Every operation has two forms. One builds the request with createRequest, runs it
 * through client.call and gets back a typed response. The signed form builds the same request with
 * createSignedUrlRequest and returns getSignedUrl() instead of running it. Each method first
 * rejects a null request, then copies headers, query parameters, path parameters and, for the
 * upload-style operations, a body from the typed request onto the client request. The final client
 * is the only state, and every method shares it.
 */
package com.atlassian.media;

import com.atlassian.media.codegen.ClientHttpMethod;
import com.atlassian.media.codegen.ClientHttpRequest;
import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.request.CreateFileBinaryRequest;
import com.atlassian.media.request.CreateFileChunkedRequest;
import com.atlassian.media.request.CreateFileCopyRequest;
import com.atlassian.media.request.CreateFileCopyWithTokenRequest;
import com.atlassian.media.request.CreateFileRequest;
import com.atlassian.media.request.CreateFileRollbackRequest;
import com.atlassian.media.request.CreateFileUploadRequest;
import com.atlassian.media.request.DeleteFileRequest;
import com.atlassian.media.request.ExistsFileArtifactBinaryRequest;
import com.atlassian.media.request.ExistsFileBinaryRequest;
import com.atlassian.media.request.GetFileArtifactBinaryRequest;
import com.atlassian.media.request.GetFileBinaryRequest;
import com.atlassian.media.request.GetFileHistoryRequest;
import com.atlassian.media.request.GetFileImageRequest;
import com.atlassian.media.request.GetFileRequest;
import com.atlassian.media.response.CreateFileBinaryResponse;
import com.atlassian.media.response.CreateFileChunkedResponse;
import com.atlassian.media.response.CreateFileCopyResponse;
import com.atlassian.media.response.CreateFileCopyWithTokenResponse;
import com.atlassian.media.response.CreateFileResponse;
import com.atlassian.media.response.CreateFileRollbackResponse;
import com.atlassian.media.response.CreateFileUploadResponse;
import com.atlassian.media.response.DeleteFileResponse;
import com.atlassian.media.response.ExistsFileArtifactBinaryResponse;
import com.atlassian.media.response.ExistsFileBinaryResponse;
import com.atlassian.media.response.GetFileArtifactBinaryResponse;
import com.atlassian.media.response.GetFileBinaryResponse;
import com.atlassian.media.response.GetFileHistoryResponse;
import com.atlassian.media.response.GetFileImageResponse;
import com.atlassian.media.response.GetFileResponse;

/**
 * The type parameter ties the concrete request made by client.createRequest or
 * createSignedUrlRequest to the one handed back to client.call, so no cast is needed between
 * building and sending.
 */
public class Files<T extends ClientHttpRequest> {
    /**
     * This is the only field, and every method builds its request through it, so configuration and
     * any thread-safety come from this client rather than from this class.
     */
    private final CodegenClient<T> client;

    /**
     * Package-private, so instances are made from within com.atlassian.media. The client is stored
     * as given, without a null check, and all operations then share it.
     */
    Files(CodegenClient<T> client) {
        this.client = client;
    }

    /**
     * Create file
     */
    public CreateFileResponse createFile(CreateFileRequest request) {
        // Runs before the client is touched, so a null request fails here with this message and
        // nothing is half-built.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The authorization provider comes from each request object, so successive calls over the
        // same client can carry different credentials.
        final T clientRequest = client.createRequest(ClientHttpMethod.POST, "/file", request.getAuthorizationProvider());
        // X-Issuer goes out as a header, and issuer is sent as a query parameter below. They are
        // read from separate getters and set independently.
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        // The request identifier is passed next to the built request, and the client decodes the
        // reply into CreateFileResponse. No setBody call is made here, unlike the chunked, binary,
        // copy and upload operations.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateFileResponse.class);
    }

    /**
     * Signed create file
     */
    public String createFileSignedUrl(CreateFileRequest request) {
        // The same null guard as createFile. This method and createFile must stay identical
        // parameter for parameter, or the signed URL describes a different operation from the
        // direct call.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The only change from createFile is that createSignedUrlRequest replaces createRequest.
        // Every header and query step below matches.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/file", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        // The URL string is returned and client.call is never invoked, so no response type or
        // request identifier is involved. The caller decides when to use the URL.
        return clientRequest.getSignedUrl();
    }

    /**
     * Create file chunked
     */
    public CreateFileChunkedResponse createFileChunked(CreateFileChunkedRequest request) {
        // Fails fast on null before any request state is created, as in every method of this
        // class.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The same POST shape as createFile, on /file/chunked, with skipConversions and
        // replaceFileId added to the query.
        final T clientRequest = client.createRequest(ClientHttpMethod.POST, "/file/chunked", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        // Forwarded unchanged. This class runs no validation on any query value, so empty or
        // absent values are left to the client request's own handling.
        clientRequest.setQueryParameter("replaceFileId", request.getReplaceFileId());
        // The payload is the only body source. This class neither inspects nor serializes it and
        // hands the object as is to the client request.
        clientRequest.setBody(request.getPayload());
        // Unlike the signed variant, this executes the request and decodes the reply into
        // CreateFileChunkedResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateFileChunkedResponse.class);
    }

    /**
     * Signed create file chunked
     */
    public String createFileChunkedSignedUrl(CreateFileChunkedRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Mirrors createFileChunked step for step, body included. Adding a parameter to one
        // without the other makes the signed URL and the direct call diverge.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/file/chunked", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setQueryParameter("replaceFileId", request.getReplaceFileId());
        // The body step is kept so that both variants configure the request the same way before
        // getSignedUrl reads it.
        clientRequest.setBody(request.getPayload());
        return clientRequest.getSignedUrl();
    }

    /**
     * Create file binary
     */
    public CreateFileBinaryResponse createFileBinary(CreateFileBinaryRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Targets /file/binary. It has the same query set as the chunked upload, plus name and an
        // explicit Content-Type.
        final T clientRequest = client.createRequest(ClientHttpMethod.POST, "/file/binary", request.getAuthorizationProvider());
        // This is the only operation that sets Content-Type itself, taken from the request so that
        // it describes the payload attached below.
        clientRequest.setHeaderParameter("Content-Type", request.getContentType());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        // name is sent as a query parameter only here and in the binary and artifact download
        // operations.
        clientRequest.setQueryParameter("name", request.getName());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setQueryParameter("replaceFileId", request.getReplaceFileId());
        // The payload goes on as the body after all header and query parameters are set. Each
        // setter writes its own part of the request.
        clientRequest.setBody(request.getPayload());
        // Returns the decoded CreateFileBinaryResponse. The request identifier travels with the
        // call, not as a header set here.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateFileBinaryResponse.class);
    }

    /**
     * Signed create file binary
     */
    public String createFileBinarySignedUrl(CreateFileBinaryRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The signed twin of createFileBinary. Content-Type and name are set here too, so the
        // signed request carries the same description of the payload.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/file/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("Content-Type", request.getContentType());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("name", request.getName());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setQueryParameter("replaceFileId", request.getReplaceFileId());
        clientRequest.setBody(request.getPayload());
        // Yields only the URL, and no response is decoded.
        return clientRequest.getSignedUrl();
    }

    /**
     * Create file copy
     */
    public CreateFileCopyResponse createFileCopy(CreateFileCopyRequest request) {
        // Rejects null before touching the client.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The copy endpoint takes version and skipConversions but no replaceFileId, and the
        // payload below is its body.
        final T clientRequest = client.createRequest(ClientHttpMethod.POST, "/file/copy", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        // version is forwarded without checks. The copy, copy-with-token, getFile, rollback,
        // binary, image and artifact-binary operations send it.
        clientRequest.setQueryParameter("version", request.getVersion());
        // The payload is attached as the body. Whatever it holds is passed through without
        // inspection.
        clientRequest.setBody(request.getPayload());
        // Decodes into CreateFileCopyResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateFileCopyResponse.class);
    }

    /**
     * Signed create file copy
     */
    public String createFileCopySignedUrl(CreateFileCopyRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Matches createFileCopy in method, path and every parameter, so the URL stands for the
        // same copy.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/file/copy", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        clientRequest.setQueryParameter("version", request.getVersion());
        // Sets the same payload on the signed request as the direct call does.
        clientRequest.setBody(request.getPayload());
        return clientRequest.getSignedUrl();
    }

    /**
     * Copy file using token
     */
    public CreateFileCopyWithTokenResponse createFileCopyWithToken(CreateFileCopyWithTokenRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The query and body set is the same as createFileCopy's. Only the path
        // (/file/copy/withToken) and the response type differ.
        final T clientRequest = client.createRequest(ClientHttpMethod.POST, "/file/copy/withToken", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        clientRequest.setQueryParameter("version", request.getVersion());
        // The payload is the only body source, handed over unchanged.
        clientRequest.setBody(request.getPayload());
        // Decodes into CreateFileCopyWithTokenResponse, using the request's own identifier.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateFileCopyWithTokenResponse.class);
    }

    /**
     * Signed copy file using token
     */
    public String createFileCopyWithTokenSignedUrl(CreateFileCopyWithTokenRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Kept in step with createFileCopyWithToken. Changes to one method's parameters must be
        // copied to the other.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/file/copy/withToken", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        clientRequest.setQueryParameter("version", request.getVersion());
        clientRequest.setBody(request.getPayload());
        // Returns the signed URL and does not call client.call.
        return clientRequest.getSignedUrl();
    }

    /**
     * Create file upload
     */
    public CreateFileUploadResponse createFileUpload(CreateFileUploadRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // /file/upload sends the same query parameters as /file/chunked: skipConversions,
        // expireAfter, issuer, collection, occurrenceKey and replaceFileId.
        final T clientRequest = client.createRequest(ClientHttpMethod.POST, "/file/upload", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setQueryParameter("replaceFileId", request.getReplaceFileId());
        // The payload becomes the body, as in the other upload-style operations.
        clientRequest.setBody(request.getPayload());
        // Decodes into CreateFileUploadResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateFileUploadResponse.class);
    }

    /**
     * Signed create file upload
     */
    public String createFileUploadSignedUrl(CreateFileUploadRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Mirrors createFileUpload, using createSignedUrlRequest instead of createRequest.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/file/upload", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("skipConversions", request.getSkipConversions());
        clientRequest.setQueryParameter("expireAfter", request.getExpireAfter());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setQueryParameter("replaceFileId", request.getReplaceFileId());
        clientRequest.setBody(request.getPayload());
        // Only the URL is produced, and the caller sends it.
        return clientRequest.getSignedUrl();
    }

    /**
     * Get file metadata
     */
    public GetFileResponse getFile(GetFileRequest request) {
        // The read operations start with the same null guard as the writes.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The {fileId} placeholder name matches the key given to setPathParameter below. Renaming
        // one without the other breaks that pairing.
        final T clientRequest = client.createRequest(ClientHttpMethod.GET, "/file/{fileId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        // version is sent here, while deleteFile, getFileHistory and both exists checks never send
        // it.
        clientRequest.setQueryParameter("version", request.getVersion());
        // The path parameter is set last, after the query parameters, the same order used in every
        // path-bearing method of this class.
        clientRequest.setPathParameter("fileId", request.getFileId());
        // A GET with no body, decoded into GetFileResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, GetFileResponse.class);
    }

    /**
     * Signed get file metadata
     */
    public String getFileSignedUrl(GetFileRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The same GET path and parameters as getFile, so the signed URL addresses the same file
        // metadata.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.GET, "/file/{fileId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("version", request.getVersion());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Returns the signed URL without executing anything.
        return clientRequest.getSignedUrl();
    }

    /**
     * Delete a file by id
     */
    public DeleteFileResponse deleteFile(DeleteFileRequest request) {
        // Rejects a null request before any DELETE is built.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // A DELETE on the same path template as getFile. Only issuer is sent as a query parameter,
        // with no collection or version.
        final T clientRequest = client.createRequest(ClientHttpMethod.DELETE, "/file/{fileId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Decodes into DeleteFileResponse. No body is attached.
        return client.call(request.getRequestIdentifier(), clientRequest, DeleteFileResponse.class);
    }

    /**
     * Signed delete file by id
     */
    public String deleteFileSignedUrl(DeleteFileRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The signed form builds the same DELETE, with the same single issuer query parameter.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.DELETE, "/file/{fileId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Returns the URL only, so calling this method sends no DELETE.
        return clientRequest.getSignedUrl();
    }

    /**
     * Get file history
     */
    public GetFileHistoryResponse getFileHistory(GetFileHistoryRequest request) {
        // The history lookup begins with the same null check.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // A GET on the history sub-path of a file, keyed by the same fileId path parameter.
        final T clientRequest = client.createRequest(ClientHttpMethod.GET, "/file/{fileId}/history", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        // details is sent only by the two history methods and by no other operation here.
        clientRequest.setQueryParameter("details", request.getDetails());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Decodes into GetFileHistoryResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, GetFileHistoryResponse.class);
    }

    /**
     * Signed get file history
     */
    public String getFileHistorySignedUrl(GetFileHistoryRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Keeps the same details, issuer and collection set as getFileHistory.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.GET, "/file/{fileId}/history", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("details", request.getDetails());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Produces the URL for the history GET without sending it.
        return clientRequest.getSignedUrl();
    }

    /**
     * Rollback file version
     */
    public CreateFileRollbackResponse createFileRollback(CreateFileRollbackRequest request) {
        // The null check again comes before building the rollback request.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // A POST to the rollback sub-path, with no setBody call, so version goes only as a query
        // parameter.
        final T clientRequest = client.createRequest(ClientHttpMethod.POST, "/file/{fileId}/rollback", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        // version is forwarded unchecked. A missing or out-of-range value is not caught here.
        clientRequest.setQueryParameter("version", request.getVersion());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Decodes into CreateFileRollbackResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateFileRollbackResponse.class);
    }

    /**
     * Signed rollback file version
     */
    public String createFileRollbackSignedUrl(CreateFileRollbackRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The same POST path and parameters as createFileRollback.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/file/{fileId}/rollback", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("version", request.getVersion());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Returns the URL instead of performing the rollback.
        return clientRequest.getSignedUrl();
    }

    /**
     * Determine a file binary existence
     */
    public ExistsFileBinaryResponse existsFileBinary(ExistsFileBinaryRequest request) {
        // Rejects null before creating the HEAD request.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // HEAD on the same path that getFileBinary reads with GET. Only issuer, collection and
        // fileId are sent, with none of the download options.
        final T clientRequest = client.createRequest(ClientHttpMethod.HEAD, "/file/{fileId}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // The HEAD call still goes through client.call and decodes into ExistsFileBinaryResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, ExistsFileBinaryResponse.class);
    }

    /**
     * Signed determine a file binary existence
     */
    public String existsFileBinarySignedUrl(ExistsFileBinaryRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The signed HEAD uses the same path and the same three parameters as existsFileBinary.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.HEAD, "/file/{fileId}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Returns the URL, and no existence check is performed.
        return clientRequest.getSignedUrl();
    }

    /**
     * Get binary of the file
     */
    public GetFileBinaryResponse getFileBinary(GetFileBinaryRequest request) {
        // The same null guard as the other download methods.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // GET on the binary path, with the download options dl, name and max-age sent beside
        // issuer, collection and version.
        final T clientRequest = client.createRequest(ClientHttpMethod.GET, "/file/{fileId}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        // dl is sent only by the binary and artifact download operations.
        clientRequest.setQueryParameter("dl", request.getDl());
        clientRequest.setQueryParameter("name", request.getName());
        // The query key is spelled max-age with a hyphen while the getter is getMaxAge. The image
        // and artifact reads use the same key.
        clientRequest.setQueryParameter("max-age", request.getMaxAge());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("version", request.getVersion());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Decodes into GetFileBinaryResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, GetFileBinaryResponse.class);
    }

    /**
     * Signed get binary of the file
     */
    public String getFileBinarySignedUrl(GetFileBinaryRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Kept identical to getFileBinary so that the signed URL asks for the same binary with the
        // same download options.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.GET, "/file/{fileId}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("dl", request.getDl());
        clientRequest.setQueryParameter("name", request.getName());
        clientRequest.setQueryParameter("max-age", request.getMaxAge());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("version", request.getVersion());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Returns the URL for the binary rather than the binary itself.
        return clientRequest.getSignedUrl();
    }

    /**
     * Get image of file
     */
    public GetFileImageResponse getFileImage(GetFileImageRequest request) {
        // Rejects null before the image request is built.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // GET on the image sub-path of a file. It takes the widest set of query parameters of any
        // operation here.
        final T clientRequest = client.createRequest(ClientHttpMethod.GET, "/file/{fileId}/image", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        // width, height, mode, upscale and allowAnimated are sent only by the two image methods.
        // No range checks are applied, so values such as 0 or -1 go to setQueryParameter as they
        // are.
        clientRequest.setQueryParameter("width", request.getWidth());
        clientRequest.setQueryParameter("height", request.getHeight());
        clientRequest.setQueryParameter("mode", request.getMode());
        clientRequest.setQueryParameter("upscale", request.getUpscale());
        // The same hyphenated max-age key as the binary downloads.
        clientRequest.setQueryParameter("max-age", request.getMaxAge());
        clientRequest.setQueryParameter("allowAnimated", request.getAllowAnimated());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("version", request.getVersion());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Decodes into GetFileImageResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, GetFileImageResponse.class);
    }

    /**
     * Signed get image of file
     */
    public String getFileImageSignedUrl(GetFileImageRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Repeats every image parameter of getFileImage, so the signed URL describes the same
        // image request.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.GET, "/file/{fileId}/image", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("width", request.getWidth());
        clientRequest.setQueryParameter("height", request.getHeight());
        clientRequest.setQueryParameter("mode", request.getMode());
        clientRequest.setQueryParameter("upscale", request.getUpscale());
        clientRequest.setQueryParameter("max-age", request.getMaxAge());
        clientRequest.setQueryParameter("allowAnimated", request.getAllowAnimated());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("version", request.getVersion());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Returns the URL only. No image is fetched here.
        return clientRequest.getSignedUrl();
    }

    /**
     * Determine a file artifact existence
     */
    public ExistsFileArtifactBinaryResponse existsFileArtifactBinary(ExistsFileArtifactBinaryRequest request) {
        // Rejects null before the artifact HEAD request is built.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The only path template with two placeholders, {fileId} and {artifactName}. Both are
        // filled below.
        final T clientRequest = client.createRequest(ClientHttpMethod.HEAD, "/file/{fileId}/artifact/{artifactName}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        // One path parameter is set per placeholder, and this class null-checks neither.
        clientRequest.setPathParameter("artifactName", request.getArtifactName());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Decodes the HEAD reply into ExistsFileArtifactBinaryResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, ExistsFileArtifactBinaryResponse.class);
    }

    /**
     * Signed determine a file artifact existence
     */
    public String existsFileArtifactBinarySignedUrl(ExistsFileArtifactBinaryRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The same HEAD path and parameters as existsFileArtifactBinary.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.HEAD, "/file/{fileId}/artifact/{artifactName}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setPathParameter("artifactName", request.getArtifactName());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Returns the URL for the artifact check without running it.
        return clientRequest.getSignedUrl();
    }

    /**
     * Get binary of the file artifact
     */
    public GetFileArtifactBinaryResponse getFileArtifactBinary(GetFileArtifactBinaryRequest request) {
        // Rejects null before the artifact download request is built.
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // GET on the same two-placeholder path that existsFileArtifactBinary probes with HEAD,
        // with the same download options as getFileBinary.
        final T clientRequest = client.createRequest(ClientHttpMethod.GET, "/file/{fileId}/artifact/{artifactName}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("dl", request.getDl());
        clientRequest.setQueryParameter("name", request.getName());
        clientRequest.setQueryParameter("max-age", request.getMaxAge());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("version", request.getVersion());
        // Both path parameters are set here, matching the two placeholders in the template above.
        clientRequest.setPathParameter("artifactName", request.getArtifactName());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Decodes into GetFileArtifactBinaryResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, GetFileArtifactBinaryResponse.class);
    }

    /**
     * Signed get binary of the file artifact
     */
    public String getFileArtifactBinarySignedUrl(GetFileArtifactBinaryRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Mirrors getFileArtifactBinary in method, path and every parameter.
        final T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.GET, "/file/{fileId}/artifact/{artifactName}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("dl", request.getDl());
        clientRequest.setQueryParameter("name", request.getName());
        clientRequest.setQueryParameter("max-age", request.getMaxAge());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("version", request.getVersion());
        clientRequest.setPathParameter("artifactName", request.getArtifactName());
        clientRequest.setPathParameter("fileId", request.getFileId());
        // Returns the URL for the artifact binary. client.call is not invoked.
        return clientRequest.getSignedUrl();
    }

}
