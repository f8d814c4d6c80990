/*
 * Gathers the parameters for listing the chunks of one upload as a mutable CodegenRequest: a
 * required upload UUID and authorization provider, optional offset and limit for paging, and two
 * optional issuer strings. The same fields back both the setters and the chaining with-methods, so
 * the last write wins whichever form made it. Only the upload id and authorization provider are
 * null-checked. The paging values are boxed Integers, which lets null stand apart from any numeric
 * value.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

public class GetUploadChunksRequest implements CodegenRequest {

  private final UUID requestIdentifier = UUID.randomUUID();

  private UUID uploadId;

  @Nullable
  private String xIssuer;

  /**
   * No range check is applied: zero or negative numbers are stored unchanged, and null leaves the
   * value unset.
   */
  @Nullable
  private Integer offset;

  /**
   * Kept independent of offset, since the class does not relate the two; for example, offset 40
   * with limit 20 is stored as exactly those two numbers.
   */
  @Nullable
  private Integer limit;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UUID getUploadId() {
    return uploadId;
  }


  public void setUploadId(final UUID uploadId) {
    requireNonNull(uploadId, "'uploadId' must not be null!");
    this.uploadId = uploadId;
  }

  public GetUploadChunksRequest withUploadId(final UUID uploadId) {
    requireNonNull(uploadId, "'uploadId' must not be null!");
    this.uploadId = uploadId;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }


  public void setXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
  }

  public GetUploadChunksRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  /**
   * Returns the boxed value, so unboxing it into an int while it is still null would throw a
   * NullPointerException.
   */
  @Nullable
  public Integer getOffset() {
    return offset;
  }


  public void setOffset(@Nullable final Integer offset) {
    this.offset = offset;
  }

  public GetUploadChunksRequest withOffset(@Nullable final Integer offset) {
    this.offset = offset;
    return this;
  }

  @Nullable
  public Integer getLimit() {
    return limit;
  }


  public void setLimit(@Nullable final Integer limit) {
    this.limit = limit;
  }

  public GetUploadChunksRequest withLimit(@Nullable final Integer limit) {
    this.limit = limit;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }


  public void setIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
  }

  public GetUploadChunksRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }


  public void setAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
  }

  public GetUploadChunksRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
