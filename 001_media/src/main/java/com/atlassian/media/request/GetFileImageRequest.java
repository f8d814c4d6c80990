/*
 * Gathers the parameters of one call that reads an image rendering of a file, including size,
 * mode, upscale, animation and cache age. Chained with* setters mutate this object and return it.
 * The file id and authorization provider go through requireNonNull before being stored; the other
 * ten parameters accept null, which also clears an earlier value. No check runs across fields, so
 * width and height may be set alone, both together or not at all. The request identifier is fixed
 * at construction.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for reading an image of a file. Sizes and flags may stay null.
 */
public class GetFileImageRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Null on a new instance until withFileId runs.
   */
  private UUID fileId;

  @Nullable
  private String xIssuer;

  @Nullable
  private Integer width;

  @Nullable
  private Integer height;

  /**
   * Any String is stored; nothing here checks which mode names are accepted.
   */
  @Nullable
  private String mode;

  /**
   * Boxed, so null, true and false are three distinct states in this object.
   */
  @Nullable
  private Boolean upscale;

  @Nullable
  private Integer maxAge;

  @Nullable
  private Boolean allowAnimated;

  @Nullable
  private String issuer;

  @Nullable
  private String collection;

  @Nullable
  private Integer version;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UUID getFileId() {
    return fileId;
  }

  public GetFileImageRequest withFileId(final UUID fileId) {
    requireNonNull(fileId, "'fileId' must not be null!");
    this.fileId = fileId;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public GetFileImageRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public Integer getWidth() {
    return width;
  }

  /**
   * Stored as given, including zero or negative values. Width and height are independent, so
   * setting one leaves the other as it was.
   */
  public GetFileImageRequest withWidth(@Nullable final Integer width) {
    this.width = width;
    return this;
  }

  @Nullable
  public Integer getHeight() {
    return height;
  }

  public GetFileImageRequest withHeight(@Nullable final Integer height) {
    this.height = height;
    return this;
  }

  @Nullable
  public String getMode() {
    return mode;
  }

  public GetFileImageRequest withMode(@Nullable final String mode) {
    this.mode = mode;
    return this;
  }

  @Nullable
  public Boolean getUpscale() {
    return upscale;
  }

  public GetFileImageRequest withUpscale(@Nullable final Boolean upscale) {
    this.upscale = upscale;
    return this;
  }

  @Nullable
  public Integer getMaxAge() {
    return maxAge;
  }

  public GetFileImageRequest withMaxAge(@Nullable final Integer maxAge) {
    this.maxAge = maxAge;
    return this;
  }

  @Nullable
  public Boolean getAllowAnimated() {
    return allowAnimated;
  }

  public GetFileImageRequest withAllowAnimated(@Nullable final Boolean allowAnimated) {
    this.allowAnimated = allowAnimated;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public GetFileImageRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  @Nullable
  public String getCollection() {
    return collection;
  }

  public GetFileImageRequest withCollection(@Nullable final String collection) {
    this.collection = collection;
    return this;
  }

  @Nullable
  public Integer getVersion() {
    return version;
  }

  /**
   * Null leaves the version unset, the same as never calling this.
   */
  public GetFileImageRequest withVersion(@Nullable final Integer version) {
    this.version = version;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * Sends its argument to requireNonNull, unlike the optional setters above it.
   */
  public GetFileImageRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
