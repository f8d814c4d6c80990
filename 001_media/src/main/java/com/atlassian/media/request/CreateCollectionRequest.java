package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.CreateCollectionRequestModel;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * An object representing the request fields for the {@code CreateCollection} API operation.
 */
public class CreateCollectionRequest implements CodegenRequest {

    /**
     * Assigned once and final. Every use of this instance shares one identifier, so make a fresh
     * request when a distinct one is needed.
     */
    private final UUID requestIdentifier = UUID.randomUUID();

    /** JSON payload */
    private CreateCollectionRequestModel payload;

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
     * Returns the value fixed at construction, never a new one.
     */
    @Override
    public UUID getRequestIdentifier() {
        return requestIdentifier;
    }

    /**
     * @return JSON payload The returned object is mutable; changes made to it will be reflected in this request.
     */
    public CreateCollectionRequestModel getPayload() {
        // Null if no payload was ever set, since there is no constructor assigning it. The setters
        // never store null.
        return payload;
    }

    /**
     * Sets the JSON payload.
     *
     * @param payload JSON payload.
     */
    public void setPayload(CreateCollectionRequestModel payload) {
        // The null check precedes the assignment, so a rejected call keeps the earlier payload.
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    /**
     * Sets the JSON payload (syntactic sugar to support method chaining)
     *
     * @param payload JSON payload.
     * @return this request; never null.
     */
    public CreateCollectionRequest withPayload(CreateCollectionRequestModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        // Returns this same instance after changing it, not a copy, so all chained calls configure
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
        // Null is stored as given and clears the value. This is separate from issuer, and setting
        // one leaves the other unchanged.
        this.xIssuer = xIssuer;
    }

    /**
     * Sets the base64 encoded {@code 'iss'} claim.
     *
     * @param xIssuer the base64 encoded {@code 'iss'} claim.
     * @return this request; never null.
     */
    public CreateCollectionRequest withXIssuer(@Nullable String xIssuer) {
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
        // Stored verbatim, with no format check.
        this.issuer = issuer;
    }

    /**
     * Sets the associated tenant
     *
     * @param issuer the associated tenant
     * @return this request; never null.
     */
    public CreateCollectionRequest withIssuer(@Nullable String issuer) {
        this.issuer = issuer;
        return this;
    }

    /** @return Client-side JWT authorization provider. */
    public ClientAuthorization getAuthorizationProvider() {
        // Null until a setter runs. Both setters reject null.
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
    public CreateCollectionRequest withAuthorizationProvider(ClientAuthorization authorizationProvider) {
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
        return this;
    }

}
