package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.FileCopyRequestModel;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * An object representing the request fields for the {@code CreateFileCopy} API operation.
 */
public class CreateFileCopyRequest implements CodegenRequest {

    /**
     * Assigned once and final. Reusing this object repeats the identifier, so create a new request
     * when a distinct one is needed.
     */
    private final UUID requestIdentifier = UUID.randomUUID();

    /** JSON payload */
    private FileCopyRequestModel payload;

    /**
     * The base64 encoded {@code 'iss'} claim.
     */
    @Nullable
    private String xIssuer;

    /**
     * Optional. Expire the file after the specified duration in milliseconds.
     */
    @Nullable
    private Long expireAfter;

    /**
     * The associated tenant. Optional.
     */
    @Nullable
    private String issuer;

    /** The associated collection; optional */
    @Nullable
    private String collection;

    /**
     * The associated key if there are multiple alternative file objects; optional
     */
    @Nullable
    private String occurrenceKey;

    /**
     * Optional. Skip media conversions during media file upload.
     */
    @Nullable
    private Boolean skipConversions;

    /**
     * The version of the file to copy. Optional. Defaults to the latest.
     */
    @Nullable
    private Float version;

    /** Client-side JWT authorization provider. */
    private ClientAuthorization authorizationProvider;

    /**
     * Always returns the value set at construction.
     */
    @Override
    public UUID getRequestIdentifier() {
        return requestIdentifier;
    }

    /**
     * @return JSON payload The returned object is mutable; changes made to it will be reflected in this request.
     */
    public FileCopyRequestModel getPayload() {
        // Null if no payload was ever set. Otherwise this returns the stored object itself, not a
        // copy.
        return payload;
    }

    /**
     * Sets the JSON payload.
     *
     * @param payload JSON payload.
     */
    public void setPayload(FileCopyRequestModel payload) {
        // Rejects null before assigning, so a failed call keeps the previous payload.
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    /**
     * Sets the JSON payload (syntactic sugar to support method chaining)
     *
     * @param payload JSON payload.
     * @return this request; never null.
     */
    public CreateFileCopyRequest withPayload(FileCopyRequestModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        // Returns this same instance after changing it, not a copy.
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
        // Null clears the value. This is held apart from issuer, and neither setter changes the
        // other.
        this.xIssuer = xIssuer;
    }

    /**
     * Sets the base64 encoded {@code 'iss'} claim.
     *
     * @param xIssuer the base64 encoded {@code 'iss'} claim.
     * @return this request; never null.
     */
    public CreateFileCopyRequest withXIssuer(@Nullable String xIssuer) {
        this.xIssuer = xIssuer;
        return this;
    }

    /**
     * Optional; may be null. Optional. Expire the file after the specified duration in milliseconds.
     *
     * @return Optional. Expire the file after the specified duration in milliseconds; may be null.
     */
    @Nullable
    public Long getExpireAfter() {
        return expireAfter;
    }

    /**
     * Sets the Optional. Expire the file after the specified duration in milliseconds.
     *
     * @param expireAfter Optional. Expire the file after the specified duration in milliseconds.
     */
    public void setExpireAfter(@Nullable Long expireAfter) {
        // A duration in milliseconds. For example, one day is 24 × 60 × 60 × 1000 = 86,400,000.
        // There is no range check, so zero or negative values are stored unchanged.
        this.expireAfter = expireAfter;
    }

    /**
     * Sets the Optional. Expire the file after the specified duration in milliseconds.
     *
     * @param expireAfter Optional. Expire the file after the specified duration in milliseconds.
     * @return this request; never null.
     */
    public CreateFileCopyRequest withExpireAfter(@Nullable Long expireAfter) {
        this.expireAfter = expireAfter;
        return this;
    }

    /**
     * Optional; may be null. The associated tenant. Optional.
     *
     * @return the associated tenant. Optional.; may be null.
     */
    @Nullable
    public String getIssuer() {
        return issuer;
    }

    /**
     * Sets the associated tenant. Optional.
     *
     * @param issuer the associated tenant. Optional.
     */
    public void setIssuer(@Nullable String issuer) {
        // Stored exactly as passed. Null clears it.
        this.issuer = issuer;
    }

    /**
     * Sets the associated tenant. Optional.
     *
     * @param issuer the associated tenant. Optional.
     * @return this request; never null.
     */
    public CreateFileCopyRequest withIssuer(@Nullable String issuer) {
        this.issuer = issuer;
        return this;
    }

    /**
     * Optional; may be null. The associated collection; optional
     *
     * @return the associated collection; optional; may be null.
     */
    @Nullable
    public String getCollection() {
        return collection;
    }

    /**
     * Sets the associated collection; optional
     *
     * @param collection the associated collection; optional
     */
    public void setCollection(@Nullable String collection) {
        // Stored as given, with no check on its content.
        this.collection = collection;
    }

    /**
     * Sets the associated collection; optional
     *
     * @param collection the associated collection; optional
     * @return this request; never null.
     */
    public CreateFileCopyRequest withCollection(@Nullable String collection) {
        this.collection = collection;
        return this;
    }

    /**
     * Optional; may be null. The associated key if there are multiple alternative file objects; optional
     *
     * @return the associated key if there are multiple alternative file objects; optional; may be null.
     */
    @Nullable
    public String getOccurrenceKey() {
        return occurrenceKey;
    }

    /**
     * Sets the associated key if there are multiple alternative file objects; optional
     *
     * @param occurrenceKey the associated key if there are multiple alternative file objects; optional
     */
    public void setOccurrenceKey(@Nullable String occurrenceKey) {
        // Stored as given. Null clears any earlier key.
        this.occurrenceKey = occurrenceKey;
    }

    /**
     * Sets the associated key if there are multiple alternative file objects; optional
     *
     * @param occurrenceKey the associated key if there are multiple alternative file objects; optional
     * @return this request; never null.
     */
    public CreateFileCopyRequest withOccurrenceKey(@Nullable String occurrenceKey) {
        this.occurrenceKey = occurrenceKey;
        return this;
    }

    /**
     * Optional; may be null. Optional. Skip media conversions during media file upload.
     *
     * @return Optional. Skip media conversions during media file upload; may be null.
     */
    @Nullable
    public Boolean getSkipConversions() {
        return skipConversions;
    }

    /**
     * Sets the Optional. Skip media conversions during media file upload.
     *
     * @param skipConversions Optional. Skip media conversions during media file upload.
     */
    public void setSkipConversions(@Nullable Boolean skipConversions) {
        // Boolean rather than boolean, so null (not set) stays distinct from an explicit false.
        this.skipConversions = skipConversions;
    }

    /**
     * Sets the Optional. Skip media conversions during media file upload.
     *
     * @param skipConversions Optional. Skip media conversions during media file upload.
     * @return this request; never null.
     */
    public CreateFileCopyRequest withSkipConversions(@Nullable Boolean skipConversions) {
        this.skipConversions = skipConversions;
        return this;
    }

    /**
     * Optional; may be null. The version of the file to copy. Optional. Defaults to the latest.
     *
     * @return the version of the file to copy. Optional. Defaults to the latest.; may be null.
     */
    @Nullable
    public Float getVersion() {
        return version;
    }

    /**
     * Sets the version of the file to copy. Optional. Defaults to the latest.
     *
     * @param version the version of the file to copy. Optional. Defaults to the latest.
     */
    public void setVersion(@Nullable Float version) {
        // A Float holds whole numbers exactly only up to 2^24 = 16,777,216. A version of
        // 16,777,217 would be stored as 16,777,216, so larger values lose precision.
        this.version = version;
    }

    /**
     * Sets the version of the file to copy. Optional. Defaults to the latest.
     *
     * @param version the version of the file to copy. Optional. Defaults to the latest.
     * @return this request; never null.
     */
    public CreateFileCopyRequest withVersion(@Nullable Float version) {
        this.version = version;
        return this;
    }

    /** @return Client-side JWT authorization provider. */
    public ClientAuthorization getAuthorizationProvider() {
        // Null until set. Both setters refuse null, so once set it cannot be cleared.
        return authorizationProvider;
    }

    /**
     * Sets the Client-side JWT authorization provider.
     *
     * @param authorizationProvider Client-side JWT authorization provider.
     */
    public void setAuthorizationProvider(ClientAuthorization authorizationProvider) {
        // The check runs before the assignment, so a rejected null keeps the earlier provider.
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
    }

    /**
     * Sets the Client-side JWT authorization provider (syntactic sugar to support method chaining)
     *
     * @param authorizationProvider Client-side JWT authorization provider.
     * @return this request; never null.
     */
    public CreateFileCopyRequest withAuthorizationProvider(ClientAuthorization authorizationProvider) {
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
        return this;
    }

}
