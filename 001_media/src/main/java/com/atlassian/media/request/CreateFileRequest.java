package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Holds the inputs of one file-creation call, which carries no payload. All optional fields may be
 * left null or reset to null. Only the authorization provider is guarded against null, and it
 * stays null until set. The with methods return this same instance.
 */
public class CreateFileRequest implements CodegenRequest {

  /**
   * Fixed at construction and final, so each new request has its own identifier and reusing this
   * object repeats it.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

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

  /** The AuthorizationProvider part of this request. */
  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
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
  public CreateFileRequest withXIssuer(@Nullable String value) {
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
  public CreateFileRequest withExpireAfter(@Nullable Long value) {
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
  public CreateFileRequest withIssuer(@Nullable String value) {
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
  public CreateFileRequest withCollection(@Nullable String value) {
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
  public CreateFileRequest withOccurrenceKey(@Nullable String value) {
    this.occurrenceKey = value;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return this.authorizationProvider;
  }

  /**
   * The null check runs before the assignment, so a rejected value leaves the earlier provider in
   * place.
   */
  public void setAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
  }

  public CreateFileRequest withAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
    return this;
  }
}
