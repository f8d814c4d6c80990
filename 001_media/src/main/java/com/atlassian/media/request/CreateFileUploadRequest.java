package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.FileUploadRequestModel;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Holds the inputs of one upload call. The payload and authorization provider begin null, and
 * their setters refuse null. Every other field is optional and may be cleared by passing null. The
 * with methods change and return this instance.
 */
public class CreateFileUploadRequest implements CodegenRequest {

  /**
   * Final and drawn at construction, so each request object keeps one identifier for its whole
   * life. Create a new object for each call that needs a fresh one.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Null until setPayload or withPayload runs. getPayload returns whatever is stored without
   * checking.
   */
  private FileUploadRequestModel payload;

  /** The JWT token issuer. */
  @Nullable private String xIssuer;

  /** Whether to skip file conversions. */
  @Nullable private Boolean skipConversions;

  /** Duration until JWT token expiration. */
  @Nullable private Long expireAfter;

  /** The generated JWT `iss` claim. */
  @Nullable private String issuer;

  /** The collection name. */
  @Nullable private String collection;

  /** The occurrence key. */
  @Nullable private String occurrenceKey;

  /** Id of an existing file to replace with this upload. */
  @Nullable private String replaceFileId;

  /** The AuthorizationProvider part of this request. */
  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  /** The object representing JSON payload for this request. */
  public FileUploadRequestModel getPayload() {
    return this.payload;
  }

  /**
   * The null check comes before the assignment, so a rejected value leaves the old payload in
   * place.
   */
  public void setPayload(FileUploadRequestModel value) {
    CodegenUtils.requireNonNull(value, "'payload' must not be null!");
    this.payload = value;
  }

  public CreateFileUploadRequest withPayload(FileUploadRequestModel value) {
    CodegenUtils.requireNonNull(value, "'payload' must not be null!");
    this.payload = value;
    return this;
  }

  /** The JWT token issuer. */
  @Nullable
  public String getXIssuer() {
    return this.xIssuer;
  }

  public void setXIssuer(@Nullable String value) {
    this.xIssuer = value;
  }

  /** The JWT token issuer. */
  public CreateFileUploadRequest withXIssuer(@Nullable String value) {
    this.xIssuer = value;
    return this;
  }

  /** Whether to skip file conversions. */
  @Nullable
  public Boolean getSkipConversions() {
    return this.skipConversions;
  }

  public void setSkipConversions(@Nullable Boolean value) {
    this.skipConversions = value;
  }

  /** Whether to skip file conversions. */
  public CreateFileUploadRequest withSkipConversions(@Nullable Boolean value) {
    this.skipConversions = value;
    return this;
  }

  /** Duration until JWT token expiration. */
  @Nullable
  public Long getExpireAfter() {
    return this.expireAfter;
  }

  public void setExpireAfter(@Nullable Long value) {
    this.expireAfter = value;
  }

  /** Duration until JWT token expiration. */
  public CreateFileUploadRequest withExpireAfter(@Nullable Long value) {
    this.expireAfter = value;
    return this;
  }

  /** The generated JWT `iss` claim. */
  @Nullable
  public String getIssuer() {
    return this.issuer;
  }

  public void setIssuer(@Nullable String value) {
    this.issuer = value;
  }

  /** The generated JWT `iss` claim. */
  public CreateFileUploadRequest withIssuer(@Nullable String value) {
    this.issuer = value;
    return this;
  }

  /** The collection name. */
  @Nullable
  public String getCollection() {
    return this.collection;
  }

  public void setCollection(@Nullable String value) {
    this.collection = value;
  }

  /** The collection name. */
  public CreateFileUploadRequest withCollection(@Nullable String value) {
    this.collection = value;
    return this;
  }

  /** The occurrence key. */
  @Nullable
  public String getOccurrenceKey() {
    return this.occurrenceKey;
  }

  public void setOccurrenceKey(@Nullable String value) {
    this.occurrenceKey = value;
  }

  /** The occurrence key. */
  public CreateFileUploadRequest withOccurrenceKey(@Nullable String value) {
    this.occurrenceKey = value;
    return this;
  }

  /** Id of an existing file to replace with this upload. */
  @Nullable
  public String getReplaceFileId() {
    return this.replaceFileId;
  }

  /**
   * replaceFileId is kept as a String, not a UUID as fileId is in the rollback request, so no
   * format check is made on it here. Null clears an earlier id.
   */
  public void setReplaceFileId(@Nullable String value) {
    this.replaceFileId = value;
  }

  /** Id of an existing file to replace with this upload. */
  public CreateFileUploadRequest withReplaceFileId(@Nullable String value) {
    this.replaceFileId = value;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return this.authorizationProvider;
  }

  public void setAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
  }

  public CreateFileUploadRequest withAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
    return this;
  }
}
