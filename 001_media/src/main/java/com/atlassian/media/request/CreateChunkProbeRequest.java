package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.ChunkProbeRequestModel;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * An object representing the request fields for the {@code CreateChunkProbe} API operation.
 */
public class CreateChunkProbeRequest implements CodegenRequest {

    /**
     * Created once and final, so every call made with this object carries the same identifier.
     * Build a new request to get a new one.
     */
    private final UUID requestIdentifier = UUID.randomUUID();

    /** JSON payload */
    private ChunkProbeRequestModel payload;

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
     * Returns the identifier fixed at construction. Repeated calls never generate a new value.
     */
    @Override
    public UUID getRequestIdentifier() {
        return requestIdentifier;
    }

    /**
     * @return JSON payload The returned object is mutable; changes made to it will be reflected in this request.
     */
    public ChunkProbeRequestModel getPayload() {
        // Returns null until a payload has been set, because no constructor assigns one. The
        // setters never store null.
        return payload;
    }

    /**
     * Sets the JSON payload.
     *
     * @param payload JSON payload.
     */
    public void setPayload(ChunkProbeRequestModel payload) {
        // The null check runs before the assignment, so a rejected value leaves the earlier
        // payload in place.
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    /**
     * Sets the JSON payload (syntactic sugar to support method chaining)
     *
     * @param payload JSON payload.
     * @return this request; never null.
     */
    public CreateChunkProbeRequest withPayload(ChunkProbeRequestModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        // Changes and returns this same instance, not a copy, so chained calls all configure one
        // request.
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
        // Null is stored as given and clears any earlier value. This field is separate from
        // issuer, and neither setter touches the other.
        this.xIssuer = xIssuer;
    }

    /**
     * Sets the base64 encoded {@code 'iss'} claim.
     *
     * @param xIssuer the base64 encoded {@code 'iss'} claim.
     * @return this request; never null.
     */
    public CreateChunkProbeRequest withXIssuer(@Nullable String xIssuer) {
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
        // Stored exactly as passed, with no format check. Null clears it.
        this.issuer = issuer;
    }

    /**
     * Sets the associated tenant
     *
     * @param issuer the associated tenant
     * @return this request; never null.
     */
    public CreateChunkProbeRequest withIssuer(@Nullable String issuer) {
        this.issuer = issuer;
        return this;
    }

    /** @return Client-side JWT authorization provider. */
    public ClientAuthorization getAuthorizationProvider() {
        // Null until one of the setters runs. Both setters refuse null, so once set it stays
        // non-null.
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
    public CreateChunkProbeRequest withAuthorizationProvider(ClientAuthorization authorizationProvider) {
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
        return this;
    }

}
