/*
 * Describes one link fetch as a mutable CodegenRequest carrying a link UUID, a collection name, an
 * authorization provider and two optional issuer strings. Each required value passes a
 * requireNonNull check in both its setter and its with-method before it is stored, while the
 * nullable issuers are stored without checks. The class only holds state; nothing in it verifies
 * that all required fields were set before the request is used.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

public class GetLinkRequest implements CodegenRequest {

  /**
   * Assigned once per instance from UUID.randomUUID(), so two requests built with identical field
   * values still differ in this identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  private UUID linkId;

  @Nullable
  private String xIssuer;

  /**
   * Starts as null; getCollection returns null until setCollection or withCollection has run.
   */
  private String collection;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UUID getLinkId() {
    return linkId;
  }


  public void setLinkId(final UUID linkId) {
    requireNonNull(linkId, "'linkId' must not be null!");
    this.linkId = linkId;
  }

  public GetLinkRequest withLinkId(final UUID linkId) {
    requireNonNull(linkId, "'linkId' must not be null!");
    this.linkId = linkId;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }


  public void setXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
  }

  /**
   * Returns this. For example, new GetLinkRequest().withLinkId(id).withXIssuer(null) yields one
   * object with linkId set and xIssuer null.
   */
  public GetLinkRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  public String getCollection() {
    return collection;
  }


  public void setCollection(final String collection) {
    requireNonNull(collection, "'collection' must not be null!");
    this.collection = collection;
  }

  public GetLinkRequest withCollection(final String collection) {
    requireNonNull(collection, "'collection' must not be null!");
    this.collection = collection;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }


  public void setIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
  }

  public GetLinkRequest withIssuer(@Nullable final String issuer) {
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

  public GetLinkRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
