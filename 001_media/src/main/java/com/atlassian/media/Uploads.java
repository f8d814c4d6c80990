/*
 * Builds HTTP requests for upload operations through the shared CodegenClient: creating and
 * deleting an upload, sending binary data, and reading and updating chunks. Each operation has two
 * methods: one sends the request through client.call with its response class, and the other builds
 * the same request via createSignedUrlRequest and returns getSignedUrl. Every method null-checks
 * the request, then sets the X-Issuer header and query parameters, then the uploadId path
 * parameter where the path has one, then any payload body. Every path except POST /upload contains
 * {uploadId}, and the client field is the only state.
 */
package com.atlassian.media;

import com.atlassian.media.codegen.ClientHttpMethod;
import com.atlassian.media.codegen.ClientHttpRequest;
import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.request.CreateUploadRequest;
import com.atlassian.media.request.DeleteUploadRequest;
import com.atlassian.media.request.GetUploadChunksRequest;
import com.atlassian.media.request.UpdateUploadBinaryRequest;
import com.atlassian.media.request.UpdateUploadChunksRequest;
import com.atlassian.media.response.CreateUploadResponse;
import com.atlassian.media.response.DeleteUploadResponse;
import com.atlassian.media.response.GetUploadChunksResponse;
import com.atlassian.media.response.UpdateUploadBinaryResponse;
import com.atlassian.media.response.UpdateUploadChunksResponse;

/**
 * T is the client's request type, returned by both factory methods and then filled in place by the
 * setters.
 */
public class Uploads<T extends ClientHttpRequest> {
    /**
     * Assigned once in the constructor; no other field exists, so the class holds no per-upload
     * state between calls.
     */
    private final CodegenClient<T> client;

    /**
     * Package-private, so only classes in com.atlassian.media can construct it; the client is not
     * null-checked.
     */
    Uploads(CodegenClient<T> client) {
        this.client = client;
    }

    /**
     * Create an upload.
     */
    public CreateUploadResponse createUpload(CreateUploadRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // POST /upload sends no body, only query parameters, unlike createGrant and createLink,
        // which both set a payload.
        T clientRequest = client.createRequest(ClientHttpMethod.POST, "/upload", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        // createUpTo is copied straight from the request and sent as a query parameter next to
        // issuer.
        clientRequest.setQueryParameter("createUpTo", request.getCreateUpTo());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        // The request identifier is handed to client.call separately, and
        // CreateUploadResponse.class selects the type returned.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateUploadResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'createUpload'.
     */
    public String createUploadSignedUrl(CreateUploadRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Mirrors createUpload through createSignedUrlRequest and returns the URL string; the two
        // methods must keep the same parameters.
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/upload", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("createUpTo", request.getCreateUpTo());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        return clientRequest.getSignedUrl();
    }

    /**
     * Delete an upload.
     */
    public DeleteUploadResponse deleteUpload(DeleteUploadRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // DELETE on /upload/{uploadId} carries no body, only the header, the issuer query
        // parameter and the uploadId path value.
        T clientRequest = client.createRequest(ClientHttpMethod.DELETE, "/upload/{uploadId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("uploadId", request.getUploadId());
        return client.call(request.getRequestIdentifier(), clientRequest, DeleteUploadResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'deleteUpload'.
     */
    public String deleteUploadSignedUrl(DeleteUploadRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Signed form of deleteUpload; the request identifier is never read because no call is
        // made.
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.DELETE, "/upload/{uploadId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("uploadId", request.getUploadId());
        return clientRequest.getSignedUrl();
    }

    /**
     * Upload binary data to an upload.
     */
    public UpdateUploadBinaryResponse updateUploadBinary(UpdateUploadBinaryRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // The binary endpoint is /upload/{uploadId}/binary; hashAlgorithm goes as a query
        // parameter and the data itself as the body.
        T clientRequest = client.createRequest(ClientHttpMethod.PUT, "/upload/{uploadId}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("hashAlgorithm", request.getHashAlgorithm());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("uploadId", request.getUploadId());
        // The payload is set after the path parameter, the same order used by every other method
        // that sends a body.
        clientRequest.setBody(request.getPayload());
        return client.call(request.getRequestIdentifier(), clientRequest, UpdateUploadBinaryResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'updateUploadBinary'.
     */
    public String updateUploadBinarySignedUrl(UpdateUploadBinaryRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Builds the same binary upload request for signing, including the body, then returns only
        // its URL.
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.PUT, "/upload/{uploadId}/binary", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("hashAlgorithm", request.getHashAlgorithm());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("uploadId", request.getUploadId());
        clientRequest.setBody(request.getPayload());
        return clientRequest.getSignedUrl();
    }

    /**
     * Get the chunks of an upload.
     */
    public GetUploadChunksResponse getUploadChunks(GetUploadChunksRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // GET on /upload/{uploadId}/chunks sends no body; offset and limit are sent as query
        // parameters next to issuer.
        T clientRequest = client.createRequest(ClientHttpMethod.GET, "/upload/{uploadId}/chunks", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        // offset and limit are copied from the request unchanged.
        clientRequest.setQueryParameter("offset", request.getOffset());
        clientRequest.setQueryParameter("limit", request.getLimit());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("uploadId", request.getUploadId());
        return client.call(request.getRequestIdentifier(), clientRequest, GetUploadChunksResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'getUploadChunks'.
     */
    public String getUploadChunksSignedUrl(GetUploadChunksRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Same query and path values as getUploadChunks, but the request is built for signing and
        // only its URL is returned.
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.GET, "/upload/{uploadId}/chunks", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("offset", request.getOffset());
        clientRequest.setQueryParameter("limit", request.getLimit());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("uploadId", request.getUploadId());
        return clientRequest.getSignedUrl();
    }

    /**
     * Update the chunks associated with an upload.
     */
    public UpdateUploadChunksResponse updateUploadChunks(UpdateUploadChunksRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Same path as getUploadChunks but with PUT and a body, and without offset or limit.
        T clientRequest = client.createRequest(ClientHttpMethod.PUT, "/upload/{uploadId}/chunks", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("uploadId", request.getUploadId());
        // The payload carries the chunk update; without this call the PUT would go out with no
        // body set.
        clientRequest.setBody(request.getPayload());
        return client.call(request.getRequestIdentifier(), clientRequest, UpdateUploadChunksResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'updateUploadChunks'.
     */
    public String updateUploadChunksSignedUrl(UpdateUploadChunksRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Signed-URL twin of updateUploadChunks; it must set the same header, query, path and body
        // values.
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.PUT, "/upload/{uploadId}/chunks", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("uploadId", request.getUploadId());
        clientRequest.setBody(request.getPayload());
        // Returns the URL from the built request; client.call is not used, so no
        // UpdateUploadChunksResponse is produced.
        return clientRequest.getSignedUrl();
    }
}
