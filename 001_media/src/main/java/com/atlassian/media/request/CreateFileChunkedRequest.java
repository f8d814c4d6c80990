package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.FileChunksRequestModel;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * An object representing the request fields for the {@code CreateFileChunked} API operation.
 */
public class CreateFileChunkedRequest implements CodegenRequest {

    /**
     * Final and generated when this object is built. Every call made with the same instance
     * carries one identifier.
     */
    private final UUID requestIdentifier = UUID.randomUUID();

    /** Probe result to start chunked upload */
    private FileChunksRequestModel payload;

    /**
     * The base64 encoded {@code 'iss'} claim.
     */
    @Nullable
    private String xIssuer;

    /**
     * Optional. Skip media conversions during media file upload.
     */
    @Nullable
    private Boolean skipConversions;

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
     * The version of the file to update rather than creating a new version. Optional.
     */
    @Nullable
    private String replaceFileId;

    /** Client-side JWT authorization provider. */
    private ClientAuthorization authorizationProvider;

    /**
     * Returns the value fixed at construction.
     */
    @Override
    public UUID getRequestIdentifier() {
        return requestIdentifier;
    }

    /** @return Probe result to start chunked upload The returned object is mutable; changes made to it will be reflected in this request. */
    public FileChunksRequestModel getPayload() {
        // Null until a payload is set, because nothing assigns one at construction. The same
        // object is returned, not a copy.
        return payload;
    }

    /**
     * Sets the Probe result to start chunked upload.
     *
     * @param payload Probe result to start chunked upload.
     */
    public void setPayload(FileChunksRequestModel payload) {
        // Rejects null before assigning, so a failed call keeps the earlier payload.
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    /**
     * Sets the Probe result to start chunked upload (syntactic sugar to support method chaining)
     *
     * @param payload Probe result to start chunked upload.
     * @return this request; never null.
     */
    public CreateFileChunkedRequest withPayload(FileChunksRequestModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        // Changes and returns this same instance, so chained calls all build one request.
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
        // Null clears the value. This is stored separately from issuer, and neither setter touches
        // the other.
        this.xIssuer = xIssuer;
    }

    /**
     * Sets the base64 encoded {@code 'iss'} claim.
     *
     * @param xIssuer the base64 encoded {@code 'iss'} claim.
     * @return this request; never null.
     */
    public CreateFileChunkedRequest withXIssuer(@Nullable String xIssuer) {
        this.xIssuer = xIssuer;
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
        // Boolean rather than boolean, so null (left unset) stays distinct from an explicit false.
        this.skipConversions = skipConversions;
    }

    /**
     * Sets the Optional. Skip media conversions during media file upload.
     *
     * @param skipConversions Optional. Skip media conversions during media file upload.
     * @return this request; never null.
     */
    public CreateFileChunkedRequest withSkipConversions(@Nullable Boolean skipConversions) {
        this.skipConversions = skipConversions;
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
        // A duration in milliseconds, not a point in time. For example, one hour is 60 × 60 × 1000
        // = 3,600,000. No range check is made, so zero or negative values are stored unchanged.
        this.expireAfter = expireAfter;
    }

    /**
     * Sets the Optional. Expire the file after the specified duration in milliseconds.
     *
     * @param expireAfter Optional. Expire the file after the specified duration in milliseconds.
     * @return this request; never null.
     */
    public CreateFileChunkedRequest withExpireAfter(@Nullable Long expireAfter) {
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
        // Stored exactly as given. Null clears it.
        this.issuer = issuer;
    }

    /**
     * Sets the associated tenant. Optional.
     *
     * @param issuer the associated tenant. Optional.
     * @return this request; never null.
     */
    public CreateFileChunkedRequest withIssuer(@Nullable String issuer) {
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
    public CreateFileChunkedRequest withCollection(@Nullable String collection) {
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
    public CreateFileChunkedRequest withOccurrenceKey(@Nullable String occurrenceKey) {
        this.occurrenceKey = occurrenceKey;
        return this;
    }

    /**
     * Optional; may be null. The version of the file to update rather than creating a new version. Optional.
     *
     * @return the version of the file to update rather than creating a new version. Optional.; may be null.
     */
    @Nullable
    public String getReplaceFileId() {
        return replaceFileId;
    }

    /**
     * Sets the version of the file to update rather than creating a new version. Optional.
     *
     * @param replaceFileId the version of the file to update rather than creating a new version. Optional.
     */
    public void setReplaceFileId(@Nullable String replaceFileId) {
        // Stored verbatim, with no check that the identifier is well formed.
        this.replaceFileId = replaceFileId;
    }

    /**
     * Sets the version of the file to update rather than creating a new version. Optional.
     *
     * @param replaceFileId the version of the file to update rather than creating a new version. Optional.
     * @return this request; never null.
     */
    public CreateFileChunkedRequest withReplaceFileId(@Nullable String replaceFileId) {
        this.replaceFileId = replaceFileId;
        return this;
    }

    /** @return Client-side JWT authorization provider. */
    public ClientAuthorization getAuthorizationProvider() {
        // Null until a setter runs. Both setters refuse null afterwards.
        return authorizationProvider;
    }

    /**
     * Sets the Client-side JWT authorization provider.
     *
     * @param authorizationProvider Client-side JWT authorization provider.
     */
    public void setAuthorizationProvider(ClientAuthorization authorizationProvider) {
        // The null check precedes the assignment, so a rejected call leaves the earlier provider
        // in place.
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
    }

    /**
     * Sets the Client-side JWT authorization provider (syntactic sugar to support method chaining)
     *
     * @param authorizationProvider Client-side JWT authorization provider.
     * @return this request; never null.
     */
    public CreateFileChunkedRequest withAuthorizationProvider(ClientAuthorization authorizationProvider) {
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
        return this;
    }

}
