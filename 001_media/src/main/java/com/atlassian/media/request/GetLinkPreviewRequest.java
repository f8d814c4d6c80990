/*
 * Collects the parameters for a link-preview request as a mutable CodegenRequest: a required url
 * string and authorization provider, plus optional xIssuer and issuer values. Setters and
 * with-methods write the same fields. The with-forms return this, so calls chain on one object
 * rather than building copies.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

public class GetLinkPreviewRequest implements CodegenRequest {

  private final UUID requestIdentifier = UUID.randomUUID();

  @Nullable
  private String xIssuer;

  /**
   * Any non-null string is stored as given, without parsing or format checks.
   */
  private String url;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }


  /**
   * Unlike the required fields, passing null is accepted here and clears any earlier value.
   */
  public void setXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
  }

  public GetLinkPreviewRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  public String getUrl() {
    return url;
  }


  /**
   * Runs requireNonNull on the argument before assigning, so the field is only overwritten once
   * that check returns; withUrl below follows the same order.
   */
  public void setUrl(final String url) {
    requireNonNull(url, "'url' must not be null!");
    this.url = url;
  }

  public GetLinkPreviewRequest withUrl(final String url) {
    requireNonNull(url, "'url' must not be null!");
    this.url = url;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }


  public void setIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
  }

  public GetLinkPreviewRequest withIssuer(@Nullable final String issuer) {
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

  public GetLinkPreviewRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
