package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;

import java.io.InputStream;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.WillClose;

/**
 * Mutable holder for one binary upload update. payload, uploadId and authorizationProvider go
 * through a non-null check on every set, while xIssuer, hashAlgorithm and issuer accept null.
 * Nothing is set at construction.
 */
public class UpdateUploadBinaryRequest implements CodegenRequest {

  /**
   * Drawn once per instance and never reassigned. There is no setter, so reusing one request
   * object reuses its id.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  @WillClose
  private InputStream payload;

  private UUID uploadId;

  @Nullable
  private String xIssuer;

  @Nullable
  private String hashAlgorithm;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  /**
   * @return the requestIdentifier
   */
  public UUID getRequestIdentifier() {
    return this.requestIdentifier;
  }

  /**
   * @return the payload
   */
  @WillClose
  public InputStream getPayload() {
    // Returns the held stream itself, so every reader shares its position.
    return payload;
  }

  /**
   * @param payload
   *          the payload to set
   */
  public void setPayload(@WillClose InputStream payload) {
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    // An earlier stream held here is dropped without being closed.
    this.payload = payload;
  }

  /**
   * @param payload
   *          the payload to set
   * @return this request
   */
  public UpdateUploadBinaryRequest withPayload(@WillClose InputStream payload) {
    // Same rule as setPayload. Returning this allows chaining such as
    // withUploadId(id).withPayload(in).
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
    return this;
  }

  /**
   * @return the uploadId
   */
  public UUID getUploadId() {
    return uploadId;
  }

  /**
   * @param uploadId
   *          the uploadId to set
   */
  public void setUploadId(UUID uploadId) {
    CodegenUtils.requireNonNull(uploadId, "'uploadId' must not be null!");
    this.uploadId = uploadId;
  }

  /**
   * @param uploadId
   *          the uploadId to set
   * @return this request
   */
  public UpdateUploadBinaryRequest withUploadId(UUID uploadId) {
    CodegenUtils.requireNonNull(uploadId, "'uploadId' must not be null!");
    this.uploadId = uploadId;
    return this;
  }

  /**
   * @return the xIssuer
   */
  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  /**
   * @param xIssuer
   *          the xIssuer to set
   */
  public void setXIssuer(@Nullable String xIssuer) {

    // No check here, so passing null clears a value set earlier. hashAlgorithm and issuer behave
    // the same.
    this.xIssuer = xIssuer;
  }

  /**
   * @param xIssuer
   *          the xIssuer to set
   * @return this request
   */
  public UpdateUploadBinaryRequest withXIssuer(@Nullable String xIssuer) {

    this.xIssuer = xIssuer;
    return this;
  }

  /**
   * @return the hashAlgorithm
   */
  @Nullable
  public String getHashAlgorithm() {
    return hashAlgorithm;
  }

  /**
   * @param hashAlgorithm
   *          the hashAlgorithm to set
   */
  public void setHashAlgorithm(@Nullable String hashAlgorithm) {

    this.hashAlgorithm = hashAlgorithm;
  }

  /**
   * @param hashAlgorithm
   *          the hashAlgorithm to set
   * @return this request
   */
  public UpdateUploadBinaryRequest withHashAlgorithm(@Nullable String hashAlgorithm) {

    this.hashAlgorithm = hashAlgorithm;
    return this;
  }

  /**
   * @return the issuer
   */
  @Nullable
  public String getIssuer() {
    return issuer;
  }

  /**
   * @param issuer
   *          the issuer to set
   */
  public void setIssuer(@Nullable String issuer) {

    this.issuer = issuer;
  }

  /**
   * @param issuer
   *          the issuer to set
   * @return this request
   */
  public UpdateUploadBinaryRequest withIssuer(@Nullable String issuer) {

    this.issuer = issuer;
    return this;
  }

  /**
   * @return the authorizationProvider
   */
  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * @param authorizationProvider
   *          the authorizationProvider to set
   */
  public void setAuthorizationProvider(ClientAuthorization authorizationProvider) {
    CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
  }

  /**
   * @param authorizationProvider
   *          the authorizationProvider to set
   * @return this request
   */
  public UpdateUploadBinaryRequest withAuthorizationProvider(ClientAuthorization authorizationProvider) {
    CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }

}
