package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.CreateGrantModel;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Request to create a grant for viewing or manipulating a file.
 */
public class CreateGrantRequest implements CodegenRequest {

  /**
   * Random and final, fixed when the request is built. There is one identifier per instance,
   * however often it is reused.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Null until a payload is set. The setters refuse null, but getPayload can still return null on
   * a fresh object.
   */
  private CreateGrantModel payload;

  /** The JWT token issuer. */
  @Nullable private String xIssuer;

  /** The generated JWT iss claim. */
  @Nullable private String issuer;

  /** The AuthorizationProvider part of this request. */
  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  /** The object representing JSON payload for this request. */
  public CreateGrantModel getPayload() {
    return this.payload;
  }

  public void setPayload(CreateGrantModel value) {
    CodegenUtils.requireNonNull(value, "'payload' must not be null!");
    this.payload = value;
  }

  /**
   * Changes this request and returns it, so the result is the same object, not a copy.
   */
  public CreateGrantRequest withPayload(CreateGrantModel value) {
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
  public CreateGrantRequest withXIssuer(@Nullable String value) {
    this.xIssuer = value;
    return this;
  }

  /** The generated JWT iss claim. */
  @Nullable
  public String getIssuer() {
    return this.issuer;
  }

  public void setIssuer(@Nullable String value) {
    this.issuer = value;
  }

  /** The generated JWT iss claim. */
  public CreateGrantRequest withIssuer(@Nullable String value) {
    this.issuer = value;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return this.authorizationProvider;
  }

  /**
   * The provider field is null until set here or through withAuthorizationProvider, and both
   * refuse null.
   */
  public void setAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
  }

  public CreateGrantRequest withAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
    return this;
  }
}
