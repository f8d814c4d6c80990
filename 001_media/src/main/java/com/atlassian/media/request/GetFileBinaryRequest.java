/*
 * Holds the parameters of one call that reads a file's binary. They are set through chained with*
 * methods that change this object and return it, so one chain fills the whole request. Only the
 * file id and authorization provider go through requireNonNull; the other seven parameters take
 * null, which also clears a value set before. No step checks that the required fields were set, so
 * they read back null until their setters run. The request identifier is drawn once at
 * construction and never reassigned.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for reading a file's binary. A null version reads the latest one.
 */
public class GetFileBinaryRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * The only required parameter besides the authorization provider; it is null on a fresh
   * instance.
   */
  private UUID fileId;

  @Nullable
  private String xIssuer;

  @Nullable
  private Boolean dl;

  @Nullable
  private String name;

  @Nullable
  private Integer maxAge;

  @Nullable
  private String issuer;

  @Nullable
  private String collection;

  /**
   * Boxed so that null can mean unset; withVersion(null) returns the request to that state.
   */
  @Nullable
  private Integer version;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UUID getFileId() {
    return fileId;
  }

  public GetFileBinaryRequest withFileId(final UUID fileId) {
    requireNonNull(fileId, "'fileId' must not be null!");
    this.fileId = fileId;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public GetFileBinaryRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public Boolean getDl() {
    return dl;
  }

  /**
   * Boolean is boxed, so this field has three states: null, true and false. Setting false is a
   * different state from leaving it unset.
   */
  public GetFileBinaryRequest withDl(@Nullable final Boolean dl) {
    this.dl = dl;
    return this;
  }

  @Nullable
  public String getName() {
    return name;
  }

  public GetFileBinaryRequest withName(@Nullable final String name) {
    this.name = name;
    return this;
  }

  @Nullable
  public Integer getMaxAge() {
    return maxAge;
  }

  public GetFileBinaryRequest withMaxAge(@Nullable final Integer maxAge) {
    this.maxAge = maxAge;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public GetFileBinaryRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  @Nullable
  public String getCollection() {
    return collection;
  }

  public GetFileBinaryRequest withCollection(@Nullable final String collection) {
    this.collection = collection;
    return this;
  }

  @Nullable
  public Integer getVersion() {
    return version;
  }

  public GetFileBinaryRequest withVersion(@Nullable final Integer version) {
    this.version = version;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  public GetFileBinaryRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
