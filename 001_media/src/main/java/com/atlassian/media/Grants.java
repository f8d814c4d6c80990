/*
 * Maps each grant operation onto an HTTP call by filling a request object obtained from the shared
 * CodegenClient. Methods come in pairs: one passes the built request to client.call together with
 * a response class, and its twin builds the same request through createSignedUrlRequest and
 * returns getSignedUrl. Every method first checks the request argument with
 * CodegenUtils.requireNonNull. It then sets the X-Issuer header and the issuer query parameter,
 * then any grantId path parameter, then any payload body. The client field is the only state, and
 * all eight methods share it.
 */
package com.atlassian.media;

import com.atlassian.media.codegen.ClientHttpMethod;
import com.atlassian.media.codegen.ClientHttpRequest;
import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.request.CreateGrantRequest;
import com.atlassian.media.request.DeleteGrantRequest;
import com.atlassian.media.request.GetGrantRequest;
import com.atlassian.media.request.UpdateGrantRequest;
import com.atlassian.media.response.CreateGrantResponse;
import com.atlassian.media.response.DeleteGrantResponse;
import com.atlassian.media.response.GetGrantResponse;
import com.atlassian.media.response.UpdateGrantResponse;

/**
 * T ties this class to one CodegenClient implementation, so createRequest and
 * createSignedUrlRequest return that client's own request type and the setters run on it without
 * casts.
 */
public class Grants<T extends ClientHttpRequest> {
    /**
     * Set once by the constructor and never reassigned; each method asks it for a request object
     * on every call, and nothing else is kept between calls.
     */
    private final CodegenClient<T> client;

    /**
     * Package-private, so only classes in com.atlassian.media can construct it; the client is
     * stored as given, with no null check.
     */
    Grants(CodegenClient<T> client) {
        this.client = client;
    }

    /**
     * Create a grant.
     */
    public CreateGrantResponse createGrant(CreateGrantRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // POST /grant has no path parameter; the authorization provider is supplied when the
        // request is created, before any header, query parameter or body is set.
        T clientRequest = client.createRequest(ClientHttpMethod.POST, "/grant", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        // The payload becomes the request body; of the grant operations only create and update set
        // one.
        clientRequest.setBody(request.getPayload());
        // The request identifier is passed to client.call on its own, outside the HTTP request,
        // and CreateGrantResponse.class tells the client which type to return.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateGrantResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'createGrant'.
     */
    public String createGrantSignedUrl(CreateGrantRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // Same steps as createGrant but built through createSignedUrlRequest, and
        // getRequestIdentifier is never read; the two methods set identical parameters, so a
        // change to one must be mirrored in the other.
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.POST, "/grant", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());
        // The result is the URL string taken from the built request; nothing here hands the
        // request to client.call.
        return clientRequest.getSignedUrl();
    }

    /**
     * Get the details of a grant.
     */
    public GetGrantResponse getGrant(GetGrantRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        T clientRequest = client.createRequest(ClientHttpMethod.GET, "/grant/{grantId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        // The name passed here and the {grantId} placeholder in the path template are the same
        // string and must be changed together.
        clientRequest.setPathParameter("grantId", request.getGrantId());
        return client.call(request.getRequestIdentifier(), clientRequest, GetGrantResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'getGrant'.
     */
    public String getGrantSignedUrl(GetGrantRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.GET, "/grant/{grantId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("grantId", request.getGrantId());
        return clientRequest.getSignedUrl();
    }

    /**
     * Update a grant.
     */
    public UpdateGrantResponse updateGrant(UpdateGrantRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        T clientRequest = client.createRequest(ClientHttpMethod.PUT, "/grant/{grantId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("grantId", request.getGrantId());
        // Update is the only grant call that sends both a grantId path parameter and a body.
        clientRequest.setBody(request.getPayload());
        return client.call(request.getRequestIdentifier(), clientRequest, UpdateGrantResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'updateGrant'.
     */
    public String updateGrantSignedUrl(UpdateGrantRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.PUT, "/grant/{grantId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("grantId", request.getGrantId());
        clientRequest.setBody(request.getPayload());
        return clientRequest.getSignedUrl();
    }

    /**
     * Delete a grant.
     */
    public DeleteGrantResponse deleteGrant(DeleteGrantRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        // DELETE sends no body, only the header, the issuer query parameter and the grantId path
        // parameter.
        T clientRequest = client.createRequest(ClientHttpMethod.DELETE, "/grant/{grantId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("grantId", request.getGrantId());
        return client.call(request.getRequestIdentifier(), clientRequest, DeleteGrantResponse.class);
    }

    /**
     * Generate a callable, signed URL for the 'deleteGrant'.
     */
    public String deleteGrantSignedUrl(DeleteGrantRequest request) {
        CodegenUtils.requireNonNull(request, "'request' must not be null!");
        T clientRequest = client.createSignedUrlRequest(ClientHttpMethod.DELETE, "/grant/{grantId}", request.getAuthorizationProvider());
        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("grantId", request.getGrantId());
        return clientRequest.getSignedUrl();
    }
}
