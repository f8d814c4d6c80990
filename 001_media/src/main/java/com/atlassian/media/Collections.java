/*
 * Covers the collection endpoints: POST /collection; GET, PUT and DELETE on
 * /collection/{collectionName}; and GET /collection/{collectionName}/items with four extra query
 * values. Each operation has two forms that differ only in their first and last step. One uses
 * createRequest and client.call and returns a typed response; the other uses
 * createSignedUrlRequest and getSignedUrl and returns a String. Between those steps both forms
 * copy identical fields from the caller's request object into the T, so they describe the same
 * HTTP request. The shared client is the only state.
 */
package com.atlassian.media;

import static com.atlassian.media.codegen.ClientHttpMethod.DELETE;
import static com.atlassian.media.codegen.ClientHttpMethod.GET;
import static com.atlassian.media.codegen.ClientHttpMethod.POST;
import static com.atlassian.media.codegen.ClientHttpMethod.PUT;
import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

import com.atlassian.media.codegen.ClientHttpRequest;
import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.request.CreateCollectionRequest;
import com.atlassian.media.request.DeleteCollectionRequest;
import com.atlassian.media.request.GetCollectionItemsRequest;
import com.atlassian.media.request.GetCollectionRequest;
import com.atlassian.media.request.UpdateCollectionRequest;
import com.atlassian.media.response.CreateCollectionResponse;
import com.atlassian.media.response.DeleteCollectionResponse;
import com.atlassian.media.response.GetCollectionItemsResponse;
import com.atlassian.media.response.GetCollectionResponse;
import com.atlassian.media.response.UpdateCollectionResponse;

/**
 * T ties this wrapper to the request type its CodegenClient builds; the methods never construct a
 * T themselves.
 */
public class Collections<T extends ClientHttpRequest> {

    private final CodegenClient<T> client;

    /**
     * Package-private, so callers outside com.atlassian.media cannot create one directly.
     */
    Collections(final CodegenClient<T> client) {
        this.client = client;
    }

    /**
     * Create uses the bare /collection path; the input travels only in the payload body.
     */
    public CreateCollectionResponse createCollection(CreateCollectionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        // The authorization provider is read from the request itself, so each call can carry its
        // own.
        T clientRequest = client.createRequest(POST, "/collection", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        // The request identifier is handed to call alongside the built request rather than set on
        // it.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateCollectionResponse.class);
    }

    public String createCollectionSignedUrl(CreateCollectionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(POST, "/collection", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        return clientRequest.getSignedUrl();
    }

    /**
     * Reads by name: collectionName fills the {collectionName} placeholder, and no body is set.
     */
    public GetCollectionResponse getCollection(GetCollectionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(GET, "/collection/{collectionName}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("collectionName", request.getCollectionName());

        return client.call(request.getRequestIdentifier(), clientRequest, GetCollectionResponse.class);
    }

    /**
     * Signed form of getCollection: an identical GET, returned as a URL instead of being sent.
     */
    public String getCollectionSignedUrl(GetCollectionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(GET, "/collection/{collectionName}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("collectionName", request.getCollectionName());

        return clientRequest.getSignedUrl();
    }

    /**
     * PUT to the same path as getCollection, with the payload added as the body.
     */
    public UpdateCollectionResponse updateCollection(UpdateCollectionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(PUT, "/collection/{collectionName}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("collectionName", request.getCollectionName());
        clientRequest.setBody(request.getPayload());

        return client.call(request.getRequestIdentifier(), clientRequest, UpdateCollectionResponse.class);
    }

    /**
     * Same PUT as updateCollection, body included, but finished with getSignedUrl.
     */
    public String updateCollectionSignedUrl(UpdateCollectionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(PUT, "/collection/{collectionName}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("collectionName", request.getCollectionName());
        clientRequest.setBody(request.getPayload());

        return clientRequest.getSignedUrl();
    }

    /**
     * DELETE carries no body; apart from authorization, the request holds only the name in the
     * path and the issuer values.
     */
    public DeleteCollectionResponse deleteCollection(DeleteCollectionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(DELETE, "/collection/{collectionName}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("collectionName", request.getCollectionName());

        // The DeleteCollectionResponse class literal sets the return type of call.
        return client.call(request.getRequestIdentifier(), clientRequest, DeleteCollectionResponse.class);
    }

    public String deleteCollectionSignedUrl(DeleteCollectionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(DELETE, "/collection/{collectionName}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("collectionName", request.getCollectionName());

        return clientRequest.getSignedUrl();
    }

    /**
     * Only this operation sends more than the issuer as query values; each getter's value is
     * forwarded as it is, with no range check or default applied here.
     */
    public GetCollectionItemsResponse getCollectionItems(GetCollectionItemsRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(GET, "/collection/{collectionName}/items", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("inclusiveStartKey", request.getInclusiveStartKey());
        clientRequest.setQueryParameter("limit", request.getLimit());
        clientRequest.setQueryParameter("sortDirection", request.getSortDirection());
        clientRequest.setQueryParameter("details", request.getDetails());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("collectionName", request.getCollectionName());

        return client.call(request.getRequestIdentifier(), clientRequest, GetCollectionItemsResponse.class);
    }

    /**
     * Repeats getCollectionItems's setters one for one, so a signed URL and a direct call made
     * with the same request object name the same items query.
     */
    public String getCollectionItemsSignedUrl(GetCollectionItemsRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(GET, "/collection/{collectionName}/items", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("inclusiveStartKey", request.getInclusiveStartKey());
        clientRequest.setQueryParameter("limit", request.getLimit());
        clientRequest.setQueryParameter("sortDirection", request.getSortDirection());
        clientRequest.setQueryParameter("details", request.getDetails());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("collectionName", request.getCollectionName());

        // Returns the URL string only; nothing is sent through the client and no response object
        // is built.
        return clientRequest.getSignedUrl();
    }
}
