/*
 * Carries one batch lookup of links: a list of strings sent as the JSON payload, the collection
 * name, optional issuer strings and the ClientAuthorization for the call. The payload, collection
 * and authorization provider each go through CodegenUtils.requireNonNull, in both the setter and
 * the with- form. The two issuer strings accept null. Each with- method returns this, so the whole
 * request can be built in one chained expression, and its identifier is fixed when the instance is
 * created.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class CreateLinksBatchLinksGetRequest implements CodegenRequest {

  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * The list is stored by reference, not copied, so changes the caller makes to it afterwards are
   * visible through getPayload.
   */
  private List<String> payload;

  /** The JWT token issuer. */
  @Nullable private String xIssuer;

  /** The collection name. */
  private String collection;

  /** The generated JWT `iss` claim. */
  @Nullable private String issuer;

  /** The AuthorizationProvider part of this request. */
  private ClientAuthorization authorizationProvider;

  /**
   * Set once at construction, so a new instance gets a new UUID even when every other field
   * matches.
   */
  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  /** The object representing JSON payload for this request. */
  public List<String> getPayload() {
    return this.payload;
  }

  public void setPayload(List<String> value) {
    CodegenUtils.requireNonNull(value, "'payload' must not be null!");
    this.payload = value;
  }

  public CreateLinksBatchLinksGetRequest withPayload(List<String> value) {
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
  public CreateLinksBatchLinksGetRequest withXIssuer(@Nullable String value) {
    this.xIssuer = value;
    return this;
  }

  /** The collection name. */
  public String getCollection() {
    return this.collection;
  }

  /**
   * Unlike the issuer fields, the collection is required here, and both this setter and
   * withCollection check it before assigning. It is still null until one of them is called.
   */
  public void setCollection(String value) {
    CodegenUtils.requireNonNull(value, "'collection' must not be null!");
    this.collection = value;
  }

  public CreateLinksBatchLinksGetRequest withCollection(String value) {
    CodegenUtils.requireNonNull(value, "'collection' must not be null!");
    this.collection = value;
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
  public CreateLinksBatchLinksGetRequest withIssuer(@Nullable String value) {
    this.issuer = value;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return this.authorizationProvider;
  }

  public void setAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
  }

  public CreateLinksBatchLinksGetRequest withAuthorizationProvider(ClientAuthorization value) {
    CodegenUtils.requireNonNull(value, "'authorizationProvider' must not be null!");
    this.authorizationProvider = value;
    return this;
  }
}
