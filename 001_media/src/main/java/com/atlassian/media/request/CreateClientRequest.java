package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.CreateClientModel;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * An object representing the request fields for the {@code CreateClient} API operation.
 */
public class CreateClientRequest implements CodegenRequest {

    /**
     * Assigned once per instance and final. Reusing this object repeats the identifier, so create
     * a new request for each call that needs its own.
     */
    private final UUID requestIdentifier = UUID.randomUUID();

    /** JSON payload */
    private CreateClientModel payload;

    /**
     * The base64 encoded {@code 'iss'} claim.
     */
    @Nullable
    private String xIssuer;

    /** The associated tenant */
    @Nullable
    private String issuer;

    /** Client-side JWT authorization provider. */
    private ClientAuthorization authorizationProvider;

    /**
     * Always returns the value fixed when this object was built.
     */
    @Override
    public UUID getRequestIdentifier() {
        return requestIdentifier;
    }

    /** @return JSON payload The returned object is mutable; changes made to it will be reflected in this request. */
    public CreateClientModel getPayload() {
        // Null if no payload was ever set. The setters refuse null, so a set payload cannot be
        // cleared again.
        return payload;
    }

    /**
     * Sets the JSON payload.
     *
     * @param payload JSON payload.
     */
    public void setPayload(CreateClientModel payload) {
        // Rejects null before assigning, so a failed call keeps whatever payload was there before.
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    /**
     * Sets the JSON payload (syntactic sugar to support method chaining)
     *
     * @param payload JSON payload.
     * @return this request; never null.
     */
    public CreateClientRequest withPayload(CreateClientModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        // Returns this instance after changing it, not a copy, so every chained call configures
        // one request.
        this.payload = payload;
        return this;
    }

    /**
     * Optional; may be null. The base64 encoded {@code 'iss'} claim.
     *
     * @return the base64 encoded {@code 'iss'} claim; may be null.
     */
    @Nullable
    public String getXIssuer() {
        return xIssuer;
    }

    /**
     * Sets the base64 encoded {@code 'iss'} claim.
     *
     * @param xIssuer the base64 encoded {@code 'iss'} claim.
     */
    public void setXIssuer(@Nullable String xIssuer) {
        // Accepts null, which clears the value. This is stored apart from issuer, and setting one
        // never changes the other.
        this.xIssuer = xIssuer;
    }

    /**
     * Sets the base64 encoded {@code 'iss'} claim.
     *
     * @param xIssuer the base64 encoded {@code 'iss'} claim.
     * @return this request; never null.
     */
    public CreateClientRequest withXIssuer(@Nullable String xIssuer) {
        this.xIssuer = xIssuer;
        return this;
    }

    /**
     * Optional; may be null. The associated tenant
     *
     * @return the associated tenant; may be null.
     */
    @Nullable
    public String getIssuer() {
        return issuer;
    }

    /**
     * Sets the associated tenant
     *
     * @param issuer the associated tenant
     */
    public void setIssuer(@Nullable String issuer) {
        // Stored verbatim, with no format or emptiness check.
        this.issuer = issuer;
    }

    /**
     * Sets the associated tenant
     *
     * @param issuer the associated tenant
     * @return this request; never null.
     */
    public CreateClientRequest withIssuer(@Nullable String issuer) {
        this.issuer = issuer;
        return this;
    }

    /** @return Client-side JWT authorization provider. */
    public ClientAuthorization getAuthorizationProvider() {
        // Null until set. The setters reject null, so once set it cannot be cleared.
        return authorizationProvider;
    }

    /**
     * Sets the Client-side JWT authorization provider.
     *
     * @param authorizationProvider Client-side JWT authorization provider.
     */
    public void setAuthorizationProvider(ClientAuthorization authorizationProvider) {
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
    }

    /**
     * Sets the Client-side JWT authorization provider (syntactic sugar to support method chaining)
     *
     * @param authorizationProvider Client-side JWT authorization provider.
     * @return this request; never null.
     */
    public CreateClientRequest withAuthorizationProvider(ClientAuthorization authorizationProvider) {
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
        return this;
    }

}
