package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.PutChunkListModel;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Mutable holder for a chunk list update. payload, uploadId and authorizationProvider pass a
 * non-null check on every set, while xIssuer and issuer accept null. Unlike the binary request,
 * there is no stream to close and no hashAlgorithm.
 */
public class UpdateUploadChunksRequest implements CodegenRequest {

  /**
   * Fresh random id per instance, fixed for its lifetime, so reusing the object reuses the id.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  private PutChunkListModel payload;

  private UUID uploadId;

  @Nullable
  private String xIssuer;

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
  public PutChunkListModel getPayload() {
    return payload;
  }

  /**
   * @param payload
   *          the payload to set
   */
  public void setPayload(PutChunkListModel payload) {
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    // The model is stored by reference, so later changes the caller makes to it are seen here.
    this.payload = payload;
  }

  /**
   * @param payload
   *          the payload to set
   * @return this request
   */
  public UpdateUploadChunksRequest withPayload(PutChunkListModel payload) {
    // Same rule as setPayload, returning this for chaining.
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
    // Null until set, so a fresh instance reports null here.
    this.uploadId = uploadId;
  }

  /**
   * @param uploadId
   *          the uploadId to set
   * @return this request
   */
  public UpdateUploadChunksRequest withUploadId(UUID uploadId) {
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

    // Null is accepted and clears the value. issuer works the same way.
    this.xIssuer = xIssuer;
  }

  /**
   * @param xIssuer
   *          the xIssuer to set
   * @return this request
   */
  public UpdateUploadChunksRequest withXIssuer(@Nullable String xIssuer) {

    this.xIssuer = xIssuer;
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
  public UpdateUploadChunksRequest withIssuer(@Nullable String issuer) {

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
  public UpdateUploadChunksRequest withAuthorizationProvider(ClientAuthorization authorizationProvider) {
    CodegenUtils.requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }

}
