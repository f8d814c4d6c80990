/*
 * Wraps two link endpoints, POST /links and POST /links/getByIds, as pairs of methods that share
 * one client. In each pair both methods copy the same fields from the request object into a fresh
 * T. The plain method passes that T to client.call with a response class and returns the typed
 * result. The SignedUrl method builds the T through createSignedUrlRequest, never reaches call,
 * and returns getSignedUrl.
 */
package com.atlassian.media;

import static com.atlassian.media.codegen.ClientHttpMethod.POST;
import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

import com.atlassian.media.codegen.ClientHttpRequest;
import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.request.CreateLinksBatchLinksGetRequest;
import com.atlassian.media.request.CreateLinksRequest;
import com.atlassian.media.response.CreateLinksBatchLinksGetResponse;
import com.atlassian.media.response.CreateLinksResponse;

/**
 * T is the request type the client produces, so the value returned by createRequest goes straight
 * back into call without a cast.
 */
public class BatchLinks<T extends ClientHttpRequest> {

    /**
     * Set once and shared by every method; it is the only state, so each method builds its own
     * request object.
     */
    private final CodegenClient<T> client;

    BatchLinks(final CodegenClient<T> client) {
        this.client = client;
    }

    public CreateLinksResponse createLinks(CreateLinksRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(POST, "/links", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        // fetchPreview is sent only by the two /links methods, not by the getByIds pair.
        clientRequest.setQueryParameter("fetchPreview", request.getFetchPreview());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        // The request identifier is passed beside the built request rather than set on it, and the
        // class literal picks the type returned.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateLinksResponse.class);
    }

    public String createLinksSignedUrl(CreateLinksRequest request) {
        requireNonNull(request, "'request' must not be null!");

        // Same steps as createLinks, except the request comes from createSignedUrlRequest and is
        // never sent through call.
        T clientRequest = client.createSignedUrlRequest(POST, "/links", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("fetchPreview", request.getFetchPreview());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        return clientRequest.getSignedUrl();
    }

    public CreateLinksBatchLinksGetResponse createLinksBatchLinksGet(CreateLinksBatchLinksGetRequest request) {
        requireNonNull(request, "'request' must not be null!");

        // Although the method name says Get, this is a POST that carries the payload as its body.
        T clientRequest = client.createRequest(POST, "/links/getByIds", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        return client.call(request.getRequestIdentifier(), clientRequest, CreateLinksBatchLinksGetResponse.class);
    }

    public String createLinksBatchLinksGetSignedUrl(CreateLinksBatchLinksGetRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(POST, "/links/getByIds", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("collection", request.getCollection());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        return clientRequest.getSignedUrl();
    }
}
