/*
 * Exposes operations on the client resource, each as a call method plus a SignedUrl method: POST
 * /client to create, GET and PATCH on /client/{clientId}, and POST
 * /client/{clientId}/scheduleContentDeletion. Every method takes one request object and checks it
 * for null. It builds a T from the shared CodegenClient with a hard-coded verb and path, then
 * copies in the X-Issuer header, the issuer query value, the clientId and, where used, the
 * payload. Call methods finish with client.call and a response class. SignedUrl methods finish
 * with getSignedUrl and never invoke call.
 */
package com.atlassian.media;

import static com.atlassian.media.codegen.ClientHttpMethod.GET;
import static com.atlassian.media.codegen.ClientHttpMethod.PATCH;
import static com.atlassian.media.codegen.ClientHttpMethod.POST;
import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

import com.atlassian.media.codegen.ClientHttpRequest;
import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.request.CreateClientRequest;
import com.atlassian.media.request.CreateClientScheduleContentDeletionRequest;
import com.atlassian.media.request.GetClientRequest;
import com.atlassian.media.request.PatchClientRequest;
import com.atlassian.media.response.CreateClientResponse;
import com.atlassian.media.response.CreateClientScheduleContentDeletionResponse;
import com.atlassian.media.response.GetClientResponse;
import com.atlassian.media.response.PatchClientResponse;

/**
 * Holds no state besides the client, so one instance can serve any number of independent requests
 * one after another.
 */
public class Clients<T extends ClientHttpRequest> {

    private final CodegenClient<T> client;

    Clients(final CodegenClient<T> client) {
        this.client = client;
    }

    /**
     * No clientId is set because the create path has no placeholder; the input goes only in the
     * payload body.
     */
    public CreateClientResponse createClient(CreateClientRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(POST, "/client", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        return client.call(request.getRequestIdentifier(), clientRequest, CreateClientResponse.class);
    }

    /**
     * All setters run before getSignedUrl, so the URL comes from a request filled exactly as
     * createClient fills it.
     */
    public String createClientSignedUrl(CreateClientRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(POST, "/client", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setBody(request.getPayload());

        return clientRequest.getSignedUrl();
    }

    public GetClientResponse getClient(GetClientRequest request) {
        requireNonNull(request, "'request' must not be null!");

        // The verb and path literal choose the endpoint; the setPathParameter call below replaces
        // {clientId} with the clientId value.
        T clientRequest = client.createRequest(GET, "/client/{clientId}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("clientId", request.getClientId());

        return client.call(request.getRequestIdentifier(), clientRequest, GetClientResponse.class);
    }

    public String getClientSignedUrl(GetClientRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(GET, "/client/{clientId}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("clientId", request.getClientId());

        return clientRequest.getSignedUrl();
    }

    /**
     * PATCH shares getClient's path and parameters and adds the payload as the body.
     */
    public PatchClientResponse patchClient(PatchClientRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(PATCH, "/client/{clientId}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("clientId", request.getClientId());
        clientRequest.setBody(request.getPayload());

        return client.call(request.getRequestIdentifier(), clientRequest, PatchClientResponse.class);
    }

    public String patchClientSignedUrl(PatchClientRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(PATCH, "/client/{clientId}", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("clientId", request.getClientId());
        clientRequest.setBody(request.getPayload());

        return clientRequest.getSignedUrl();
    }

    /**
     * Unlike createClient, this POST sets no body; the target is named only by the clientId in the
     * path.
     */
    public CreateClientScheduleContentDeletionResponse createClientScheduleContentDeletion(CreateClientScheduleContentDeletionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createRequest(POST, "/client/{clientId}/scheduleContentDeletion", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("clientId", request.getClientId());

        // The class literal fixes the return type, so the caller gets a
        // CreateClientScheduleContentDeletionResponse.
        return client.call(request.getRequestIdentifier(), clientRequest, CreateClientScheduleContentDeletionResponse.class);
    }

    /**
     * Builds the same POST as the method above but stops at getSignedUrl, so client.call is never
     * reached.
     */
    public String createClientScheduleContentDeletionSignedUrl(CreateClientScheduleContentDeletionRequest request) {
        requireNonNull(request, "'request' must not be null!");

        T clientRequest = client.createSignedUrlRequest(POST, "/client/{clientId}/scheduleContentDeletion", request.getAuthorizationProvider());

        clientRequest.setHeaderParameter("X-Issuer", request.getXIssuer());
        clientRequest.setQueryParameter("issuer", request.getIssuer());
        clientRequest.setPathParameter("clientId", request.getClientId());

        return clientRequest.getSignedUrl();
    }
}
