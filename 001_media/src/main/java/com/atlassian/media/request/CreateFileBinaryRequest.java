package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;

import java.io.InputStream;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.WillClose;

/**
 * An object representing the request fields for the {@code CreateFileBinary} API operation.
 */
public class CreateFileBinaryRequest implements CodegenRequest {

    /**
     * Assigned once at construction and final. Reusing this object for a second upload repeats the
     * identifier, so create one request per upload.
     */
    private final UUID requestIdentifier = UUID.randomUUID();

    /** Binary file upload */
    @WillClose
    private InputStream payload;

    /**
     * The content type for the file (might be required if the file type can't be resolved).
     */
    @Nullable
    private String contentType;

    /**
     * The base64 encoded {@code 'iss'} claim.
     */
    @Nullable
    private String xIssuer;

    /** The file name; optional */
    @Nullable
    private String name;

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
     * Returns the value fixed at construction and never regenerates it.
     */
    @Override
    public UUID getRequestIdentifier() {
        return requestIdentifier;
    }

    /**
     * @return Binary file upload
     */
    @WillClose
    public InputStream getPayload() {
        // Hands back the very stream held here, not a copy or a buffer. Bytes read through it are
        // gone from the upload. Returns null if no stream was ever set.
        return payload;
    }

    /**
     * Sets the Binary file upload.
     *
     * @param payload Binary file upload.
     */
    public void setPayload(@WillClose InputStream payload) {
        // Rejects null before assigning, so a failed call keeps the earlier stream. A stream
        // replaced here is dropped without being closed, so closing it stays with the caller.
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    /**
     * Sets the Binary file upload (syntactic sugar to support method chaining)
     *
     * @param payload Binary file upload.
     * @return this request; never null.
     */
    public CreateFileBinaryRequest withPayload(@WillClose InputStream payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        // Stores the given stream and returns this instance, not a copy. The @WillClose marking
        // means the receiver of the stream is expected to close it.
        this.payload = payload;
        return this;
    }

    /**
     * Optional; may be null. The content type for the file (might be required if the file type can't be resolved).
     *
     * @return the content type for the file (might be required if the file type can't be resolved); may be null.
     */
    @Nullable
    public String getContentType() {
        return contentType;
    }

    /**
     * Sets the content type for the file (might be required if the file type can't be resolved).
     *
     * @param contentType the content type for the file (might be required if the file type can't be resolved).
     */
    public void setContentType(@Nullable String contentType) {
        // Stored verbatim, with no format check. Null clears any earlier value.
        this.contentType = contentType;
    }

    /**
     * Sets the content type for the file (might be required if the file type can't be resolved).
     *
     * @param contentType the content type for the file (might be required if the file type can't be resolved).
     * @return this request; never null.
     */
    public CreateFileBinaryRequest withContentType(@Nullable String contentType) {
        this.contentType = contentType;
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
    public CreateFileBinaryRequest withXIssuer(@Nullable String xIssuer) {
        this.xIssuer = xIssuer;
        return this;
    }

    /**
     * Optional; may be null. The file name; optional
     *
     * @return the file name; optional; may be null.
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Sets the file name; optional
     *
     * @param name the file name; optional
     */
    public void setName(@Nullable String name) {
        // Stored exactly as passed. An empty string is not turned into null here.
        this.name = name;
    }

    /**
     * Sets the file name; optional
     *
     * @param name the file name; optional
     * @return this request; never null.
     */
    public CreateFileBinaryRequest withName(@Nullable String name) {
        this.name = name;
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
    public CreateFileBinaryRequest withSkipConversions(@Nullable Boolean skipConversions) {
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
        // A duration in milliseconds. For example, one day is 24 × 60 × 60 × 1000 = 86,400,000.
        // There is no range check, so zero or negative values pass through unchanged.
        this.expireAfter = expireAfter;
    }

    /**
     * Sets the Optional. Expire the file after the specified duration in milliseconds.
     *
     * @param expireAfter Optional. Expire the file after the specified duration in milliseconds.
     * @return this request; never null.
     */
    public CreateFileBinaryRequest withExpireAfter(@Nullable Long expireAfter) {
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
        // Null clears the value. This is independent of xIssuer.
        this.issuer = issuer;
    }

    /**
     * Sets the associated tenant. Optional.
     *
     * @param issuer the associated tenant. Optional.
     * @return this request; never null.
     */
    public CreateFileBinaryRequest withIssuer(@Nullable String issuer) {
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
    public CreateFileBinaryRequest withCollection(@Nullable String collection) {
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
    public CreateFileBinaryRequest withOccurrenceKey(@Nullable String occurrenceKey) {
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
        // Stored as given, with no check that the identifier exists or is well formed.
        this.replaceFileId = replaceFileId;
    }

    /**
     * Sets the version of the file to update rather than creating a new version. Optional.
     *
     * @param replaceFileId the version of the file to update rather than creating a new version. Optional.
     * @return this request; never null.
     */
    public CreateFileBinaryRequest withReplaceFileId(@Nullable String replaceFileId) {
        this.replaceFileId = replaceFileId;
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
        // The check runs before the assignment, so a rejected null leaves the earlier provider in
        // place.
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
    }

    /**
     * Sets the Client-side JWT authorization provider (syntactic sugar to support method chaining)
     *
     * @param authorizationProvider Client-side JWT authorization provider.
     * @return this request; never null.
     */
    public CreateFileBinaryRequest withAuthorizationProvider(ClientAuthorization authorizationProvider) {
        CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
        this.authorizationProvider = authorizationProvider;
        return this;
    }

}
