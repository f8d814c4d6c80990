/*
 * Builds HTTP requests for link operations from the shared CodegenClient: creating a link,
 * previewing a URL and reading a link. For each operation, one method sends the request with
 * client.call and a typed response class, and its twin builds the same request through
 * createSignedUrlRequest and returns getSignedUrl. Each method null-checks the request argument,
 * then sets the X-Issuer header, then query parameters, then any linkId path parameter or payload.
 * The client field is the only state.
 */
package com.atlassian.media;

import com.atlassian.media.codegen.ClientHttpMethod;
import com.atlassian.media.codegen.ClientHttpRequest;
import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.request.CreateLinkRequest;
import com.atlassian.media.request.GetLinkPreviewRequest;
import com.atlassian.media.request.GetLinkRequest;
import com.atlassian.media.response.CreateLinkResponse;
import com.atlassian.media.response.GetLinkPreviewResponse;
import com.atlassian.media.response.GetLinkResponse;

/**
 * T fixes the request type produced by the client, so every setter below acts on that concrete
 * type.
 */
public class Links<T extends ClientHttpRequest> {
    private final CodegenClient<T> client;

    /**
     * Package-private, so only classes in com.atlassian.media can create it; the client is stored
     * without a null check.
     */
    Links(CodegenClient<T> client) {
        this.client = client;
    }

    /**
     * Create a link.
     */
    public CreateLinkResponse createLink(CreateLinkRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        T clientRequest = client.createRequest(ClientHttpMethod.POST, "/link", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        // createLink sets four query parameters, fetchPreview, issuer, collection and
        // occurrenceKey, each copied from the matching getter, and the body is set last.
        clientRequest.setQueryParameter("fetchPreview", request.getFetchPreview());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setBody(request.getPayload());
        // The request identifier goes to client.call beside the built request, not inside it.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateLinkResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'createLink'.
     */
    public String createLinkSignedUrl(CreateLinkRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Twin of createLink built through createSignedUrlRequest; it sets the same four query
        // parameters and body, so edits to either method must be copied to the other.
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/link", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("fetchPreview", request.getFetchPreview());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("occurrenceKey", request.getOccurrenceKey());
        clientRequest.setBody(request.getPayload());
        return clientRequest.getSignedUrl();
    }

    /**
     * Retrieve a preview of the link for the given url.
     */
    public GetLinkPreviewResponse getLinkPreview(GetLinkPreviewRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // GET /link/preview has no path parameter; the URL to preview travels as the url query
        // parameter, and no body is set.
        T clientRequest = client.createRequest(ClientHttpMethod.GET, "/link/preview", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("url", request.getUrl());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        return client.call(request.getRequestIdentifier(), clientRequest, GetLinkPreviewResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'getLinkPreview'.
     */
    public String getLinkPreviewSignedUrl(GetLinkPreviewRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Returns only the signed URL string; the request identifier is never read here.
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.GET, "/link/preview", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("url", request.getUrl());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        return clientRequest.getSignedUrl();
    }

    /**
     *  Retrieve a link in a collection.
     */
    public GetLinkResponse getLink(GetLinkRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Here collection is set before issuer, the reverse of createLink's order; linkId fills
        // the {linkId} placeholder of the path template.
        T clientRequest = client.createRequest(ClientHttpMethod.GET, "/link/{linkId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("linkId", request.getLinkId());
        return client.call(request.getRequestIdentifier(), clientRequest, GetLinkResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'getLink'.
     */
    public String getLinkSignedUrl(GetLinkRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Same parameters as getLink, with the request built for signing and its URL returned
        // instead of calling client.call.
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.GET, "/link/{linkId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("linkId", request.getLinkId());
        return clientRequest.getSignedUrl();
    }
}
