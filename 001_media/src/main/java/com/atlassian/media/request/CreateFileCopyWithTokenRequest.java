package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.FileCopyWithTokenRequestModel;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Holds the inputs of one file-copy-with-token call. Every with method changes this instance and
 * returns it, so a chain builds one object rather than copies. The payload and authorization
 * provider start as null, and only their setters refuse null.
 */
public class CreateFileCopyWithTokenRequest implements CodegenRequest {

  /**
   * Drawn once when the object is built and never reassigned, so reusing this instance for a
   * second call repeats the identifier. Build a new request to get a new one.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Stays null until setPayload or withPayload is called. The getter does not check for that.
   */
  private FileCopyWithTokenRequestModel payload;

  /** The JWT token issuer. */
  @Nullable private String xIssuer;

  /** Duration until JWT token expiration. */
  @Nullable private Long expireAfter;

  /** The generated JWT `iss` claim. */
  @Nullable private String issuer;

  /** The collection name. */
  @Nullable private String collection;

  /** The occurrence key. */
  @Nullable private String occurrenceKey;

  /** Whether to skip file conversions. */
  @Nullable private Boolean skipConversions;

  /** The version for the target file. */
  @Nullable private Float version;

  /** The AuthorizationProvider part of this request. */
  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  /** The object representing JSON payload for this request. */
  public FileCopyWithTokenRequestModel getPayload() {
    return this.payload;
  }

  /**
   * The null check runs before the assignment, so a rejected value leaves the previous payload in
   * place.
   */
  public void setPayload(FileCopyWithTokenRequestModel value) {
    CodegenUtils.requireNonNull(value, "'payload' must not be null!");
    this.payload = value;
  }

  /**
   * Same check as setPayload, then returns this instance so calls can chain.
   */
  public CreateFileCopyWithTokenRequest withPayload(FileCopyWithTokenRequestModel value) {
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
  public CreateFileCopyWithTokenRequest withXIssuer(@Nullable String value) {
    this.xIssuer = value;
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
  public CreateFileCopyWithTokenRequest withExpireAfter(@Nullable Long value) {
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
  public CreateFileCopyWithTokenRequest withIssuer(@Nullable String value) {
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
  public CreateFileCopyWithTokenRequest withCollection(@Nullable String value) {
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
  public CreateFileCopyWithTokenRequest withOccurrenceKey(@Nullable String value) {
    this.occurrenceKey = value;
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
  public CreateFileCopyWithTokenRequest withSkipConversions(@Nullable Boolean value) {
    this.skipConversions = value;
    return this;
  }

  /** The version for the target file. */
  @Nullable
  public Float getVersion() {
    return this.version;
  }

  /**
   * Null leaves the version unset. Unlike the primitive version in the rollback request, this
   * boxed Float keeps "not given" apart from 0.
   */
  public void setVersion(@Nullable Float value) {
    this.version = value;
  }

  /** The version for the target file. */
  public CreateFileCopyWithTokenRequest withVersion(@Nullable Float value) {
    this.version = value;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return this.authorizationProvider;
  }

  public void setAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
  }

  public CreateFileCopyWithTokenRequest withAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
    return this;
  }
}
