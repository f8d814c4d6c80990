package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.model.PostLinkRequestModel;

import java.util.UUID;

import javax.annotation.Nullable;

public class CreateLinkRequest implements CodegenRequest {

  /**
   * Final and drawn per instance, so reusing this object repeats it.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  private PostLinkRequestModel payload;

  /** The JWT token issuer. */
  @Nullable private String xIssuer;

  /** Whether to fetch a preview for the link. */
  @Nullable private Boolean fetchPreview;

  /** The generated JWT `iss` claim. */
  @Nullable private String issuer;

  /** The collection name. */
  private String collection;

  /** The occurrence key. */
  @Nullable private String occurrenceKey;

  /** The AuthorizationProvider part of this request. */
  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  /** The object representing JSON payload for this request. */
  public PostLinkRequestModel getPayload() {
    return this.payload;
  }

  public void setPayload(PostLinkRequestModel value) {
    CodegenUtils.requireNonNull(value, "'payload' must not be null!");
    this.payload = value;
  }

  public CreateLinkRequest withPayload(PostLinkRequestModel value) {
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
  public CreateLinkRequest withXIssuer(@Nullable String value) {
    this.xIssuer = value;
    return this;
  }

  /** Whether to fetch a preview for the link. */
  @Nullable
  public Boolean getFetchPreview() {
    return this.fetchPreview;
  }

  /**
   * Null is kept as its own state, distinct from false.
   */
  public void setFetchPreview(@Nullable Boolean value) {
    this.fetchPreview = value;
  }

  /** Whether to fetch a preview for the link. */
  public CreateLinkRequest withFetchPreview(@Nullable Boolean value) {
    this.fetchPreview = value;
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
  public CreateLinkRequest withIssuer(@Nullable String value) {
    this.issuer = value;
    return this;
  }

  /** The collection name. */
  public String getCollection() {
    // Returns null until a collection has been set, even though the field carries no @Nullable
    // mark.
    return this.collection;
  }

  /**
   * Clearing the collection with null is not allowed, unlike the optional string fields of this
   * class.
   */
  public void setCollection(String value) {
    CodegenUtils.requireNonNull(value, "'collection' must not be null!");
    this.collection = value;
  }

  /**
   * Same null check as setCollection, then returns this instance.
   */
  public CreateLinkRequest withCollection(String value) {
    CodegenUtils.requireNonNull(value, "'collection' must not be null!");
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
  public CreateLinkRequest withOccurrenceKey(@Nullable String value) {
    this.occurrenceKey = value;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return this.authorizationProvider;
  }

  public void setAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
  }

  public CreateLinkRequest withAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
    return this;
  }
}
