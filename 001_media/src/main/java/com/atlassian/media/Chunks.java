/*
 * Maps the chunk endpoints onto pairs of methods that share one client: a POST to /chunk/probe,
 * and HEAD, GET and PUT on /chunk/{etag}. Every method checks the request for null first. It then
 * creates a T with a fixed verb and path and the request's authorization provider, and copies
 * header, query, path and body values into it. The plain method sends that T through call and
 * returns the typed response. Its SignedUrl twin creates the T through createSignedUrlRequest and
 * returns only getSignedUrl.
 */
package com.atlassian.media;

import static com.atlassian.media.codegen.ClientHttpMethod.GET;
import static com.atlassian.media.codegen.ClientHttpMethod.HEAD;
import static com.atlassian.media.codegen.ClientHttpMethod.POST;
import static com.atlassian.media.codegen.ClientHttpMethod.PUT;
import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

import com.atlassian.media.codegen.ClientHttpRequest;
import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.request.CreateChunkProbeRequest;
import com.atlassian.media.request.ExistsChunkRequest;
import com.atlassian.media.request.GetChunkRequest;
import com.atlassian.media.request.UpdateChunkRequest;
import com.atlassian.media.response.CreateChunkProbeResponse;
import com.atlassian.media.response.ExistsChunkResponse;
import com.atlassian.media.response.GetChunkResponse;
import com.atlassian.media.response.UpdateChunkResponse;

/**
 * The constructor is package-private, so instances can be created only by code in
 * com.atlassian.media that already holds a CodegenClient.
 */
public class Chunks<T extends ClientHttpRequest> {

    private final CodegenClient<T> client;

    Chunks(final CodegenClient<T> client) {
        this.client = client;
    }

    /**
     * The probe is the only chunk operation without an etag path parameter; its input travels only
     * in the payload body.
     */
    public CreateChunkProbeResponse createChunkProbe(CreateChunkProbeRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(POST, "/chunk/probe", request.getAuthorizationProvider());

        // The X-Issuer header and the issuer query parameter are filled from two separate getters,
        // so each carries its own value.
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        return client.call(request.getRequestIdentifier(), clientRequest, CreateChunkProbeResponse.class);
    }

    public String createChunkProbeSignedUrl(CreateChunkProbeRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(POST, "/chunk/probe", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        return clientRequest.getSignedUrl();
    }

    /**
     * HEAD request: no body is set, and the etag fills the {etag} placeholder in the path.
     */
    public ExistsChunkResponse existsChunk(ExistsChunkRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(HEAD, "/chunk/{etag}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        // The key given here is the same text as the placeholder in the path string; renaming one
        // without the other leaves them unmatched.
        clientRequest.setPathParameter("etag", request.getEtag());

        return client.call(request.getRequestIdentifier(), clientRequest, ExistsChunkResponse.class);
    }

    public String existsChunkSignedUrl(ExistsChunkRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(HEAD, "/chunk/{etag}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("etag", request.getEtag());

        return clientRequest.getSignedUrl();
    }

    /**
     * Same path and parameters as existsChunk; only the HTTP method and the response class differ.
     */
    public GetChunkResponse getChunk(GetChunkRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(GET, "/chunk/{etag}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("etag", request.getEtag());

        return client.call(request.getRequestIdentifier(), clientRequest, GetChunkResponse.class);
    }

    public String getChunkSignedUrl(GetChunkRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(GET, "/chunk/{etag}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("etag", request.getEtag());

        return clientRequest.getSignedUrl();
    }

    /**
     * Of the four /chunk/{etag} operations, only this PUT attaches the request payload as the
     * body.
     */
    public UpdateChunkResponse updateChunk(UpdateChunkRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(PUT, "/chunk/{etag}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("etag", request.getEtag());
        clientRequest.setBody(request.getPayload());

        return client.call(request.getRequestIdentifier(), clientRequest, UpdateChunkResponse.class);
    }

    /**
     * Mirrors updateChunk line for line, so the signed URL describes the same PUT, including the
     * body set before getSignedUrl.
     */
    public String updateChunkSignedUrl(UpdateChunkRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(PUT, "/chunk/{etag}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("etag", request.getEtag());
        clientRequest.setBody(request.getPayload());

        return clientRequest.getSignedUrl();
    }
}
