package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * An object representing the request fields for the {@code CreateClientScheduleContentDeletion} API operation.
 */
public class CreateClientScheduleContentDeletionRequest implements CodegenRequest {

    /**
     * Final and generated when the object is built. Every use of this same instance reports one
     * identifier.
     */
    private final UUID requestIdentifier = UUID.randomUUID();

    /** Client identifier */
    private String clientId;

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
     * Never regenerates; returns the value from construction.
     */
    @Override
    public UUID getRequestIdentifier() {
        return requestIdentifier;
    }

    /** @return Client identifier */
    public String getClientId() {
        // Null until a setter runs, because nothing assigns it at construction. The setters refuse
        // null afterwards.
        return clientId;
    }

    /**
     * Sets the Client identifier.
     *
     * @param clientId Client identifier.
     */
    public void setClientId(String clientId) {
        // The check comes before the assignment, so a rejected null leaves the earlier client
        // identifier untouched.
        CodegenUtils.requireNonNull(clientId, "'clientId' must not be null!");
        this.clientId = clientId;
    }

    /**
     * Sets the Client identifier (syntactic sugar to support method chaining)
     *
     * @param clientId Client identifier.
     * @return this request; never null.
     */
    public CreateClientScheduleContentDeletionRequest withClientId(String clientId) {
        CodegenUtils.requireNonNull(clientId, "'clientId' must not be null!");
        // Changes and returns this same object rather than a copy. Chained calls therefore build
        // one request.
        this.clientId = clientId;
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
        // Null is stored as given and clears the value. This is kept apart from issuer, and
        // neither setter affects the other.
        this.xIssuer = xIssuer;
    }

    /**
     * Sets the base64 encoded {@code 'iss'} claim.
     *
     * @param xIssuer the base64 encoded {@code 'iss'} claim.
     * @return this request; never null.
     */
    public CreateClientScheduleContentDeletionRequest withXIssuer(@Nullable String xIssuer) {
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
        // Stored exactly as passed, with no check on its content.
        this.issuer = issuer;
    }

    /**
     * Sets the associated tenant
     *
     * @param issuer the associated tenant
     * @return this request; never null.
     */
    public CreateClientScheduleContentDeletionRequest withIssuer(@Nullable String issuer) {
        this.issuer = issuer;
        return this;
    }

    /** @return Client-side JWT authorization provider. */
    public ClientAuthorization getAuthorizationProvider() {
        // Null until set. Both setters refuse null, so a set provider cannot be cleared again.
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
    public CreateClientScheduleContentDeletionRequest withAuthorizationProvider(ClientAuthorization authorizationProvider) {
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
        return this;
    }

}
