/*
 * Holds the inputs for a rollback call on one file: the file id and target version, optional
 * issuer strings and collection name, and the ClientAuthorization used for the call. Each field
 * has a plain setter and a with- form that returns this, so values can be chained in one
 * expression. The file id and authorization provider go through CodegenUtils.requireNonNull in
 * both forms. The nullable strings accept any value. Both required object fields start out null
 * until one of their setters runs.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

public class CreateFileRollbackRequest implements CodegenRequest {

  /**
   * UUID.randomUUID() draws this value once per instance, and the field is final, so two requests
   * built with identical values still carry different identifiers.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Required, but null at construction. Only setFileId and withFileId assign it, and each does so
   * after the non-null check.
   */
  private UUID fileId;

  /** The JWT token issuer. */
  @Nullable private String xIssuer;

  /** The target version. */
  private float version;

  /** The generated JWT `iss` claim. */
  @Nullable private String issuer;

  /** The collection name. */
  @Nullable private String collection;

  /** The AuthorizationProvider part of this request. */
  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UUID getFileId() {
    return this.fileId;
  }

  public void setFileId(UUID value) {
    CodegenUtils.requireNonNull(value, "'fileId' must not be null!");
    this.fileId = value;
  }

  /**
   * Applies the same check as setFileId, then returns this so the call can be chained with the
   * other with- methods.
   */
  public CreateFileRollbackRequest withFileId(UUID value) {
    CodegenUtils.requireNonNull(value, "'fileId' must not be null!");
    this.fileId = value;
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
  public CreateFileRollbackRequest withXIssuer(@Nullable String value) {
    this.xIssuer = value;
    return this;
  }

  /** The target version. */
  public float getVersion() {
    return this.version;
  }

  /**
   * The target version is a primitive float and is not checked, so an instance whose version was
   * never set reports 0.0f from getVersion.
   */
  public void setVersion(float value) {
    this.version = value;
  }

  /** The target version. */
  public CreateFileRollbackRequest withVersion(float value) {
    this.version = value;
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
  public CreateFileRollbackRequest withIssuer(@Nullable String value) {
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
  public CreateFileRollbackRequest withCollection(@Nullable String value) {
    this.collection = value;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return this.authorizationProvider;
  }

  public void setAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
  }

  /**
   * Assigns only after the same non-null check as setAuthorizationProvider, then returns this for
   * chaining.
   */
  public CreateFileRollbackRequest withAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
    return this;
  }
}
