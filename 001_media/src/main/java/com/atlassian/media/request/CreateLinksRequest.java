/*
 * Holds the inputs for one batch link store call in mutable fields. Chained with methods, each
 * returning this, fill the fields, and matching getters read them back. Nothing here sends a
 * request; another caller reads the getters. requestIdentifier is fixed at construction, while
 * every other field stays null until its with method runs.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.model.PostLinkBatchRequestModel;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for storing a batch of links. The payload, collection and authorization provider
 * refuse null when set, but this class never checks that all of them were set.
 */
public class CreateLinksRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Stays null until withPayload runs, and getPayload returns whatever was stored last.
   */
  private PostLinkBatchRequestModel payload;

  /**
   * xIssuer and issuer are separate fields with no link in this class. Setting one leaves the
   * other unchanged, and both accept null.
   */
  @Nullable
  private String xIssuer;

  private String collection;

  /**
   * A Boolean rather than a boolean, so it has three states: null when unset or cleared, true, or
   * false.
   */
  @Nullable
  private Boolean fetchPreview;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public PostLinkBatchRequestModel getPayload() {
    return payload;
  }

  /**
   * The check runs before the assignment. If it rejects a null, the payload stored earlier stays
   * in place.
   */
  public CreateLinksRequest withPayload(final PostLinkBatchRequestModel payload) {
    requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public CreateLinksRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  public String getCollection() {
    return collection;
  }

  public CreateLinksRequest withCollection(final String collection) {
    requireNonNull(collection, "'collection' must not be null!");
    this.collection = collection;
    return this;
  }

  @Nullable
  public Boolean getFetchPreview() {
    return fetchPreview;
  }

  public CreateLinksRequest withFetchPreview(@Nullable final Boolean fetchPreview) {
    this.fetchPreview = fetchPreview;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public CreateLinksRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  public CreateLinksRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
