/*
 * Packages a grant update as a mutable CodegenRequest: a DisableGrantModel payload, the grant UUID
 * it targets, an authorization provider and two optional issuer strings. Setters and with-methods
 * share the same fields and the same requireNonNull checks on payload, grant id and provider, so
 * either path can be used and the last call wins. The with-forms return this, so a chain like new
 * UpdateGrantRequest().withGrantId(id).withPayload(model) ends with one configured instance.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.model.DisableGrantModel;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

public class UpdateGrantRequest implements CodegenRequest {

  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Held by reference as passed in; no copy is made, and getPayload returns that same object.
   */
  private DisableGrantModel payload;

  /**
   * Null until setGrantId or withGrantId runs. Those are the only writers, and both check the
   * argument first.
   */
  private UUID grantId;

  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public DisableGrantModel getPayload() {
    return payload;
  }


  public void setPayload(final DisableGrantModel payload) {
    requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  public UpdateGrantRequest withPayload(final DisableGrantModel payload) {
    requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
    return this;
  }

  public UUID getGrantId() {
    return grantId;
  }


  public void setGrantId(final UUID grantId) {
    requireNonNull(grantId, "'grantId' must not be null!");
    this.grantId = grantId;
  }

  public UpdateGrantRequest withGrantId(final UUID grantId) {
    requireNonNull(grantId, "'grantId' must not be null!");
    this.grantId = grantId;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }


  public void setXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
  }

  public UpdateGrantRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }


  /**
   * Takes null without a check, unlike the required fields, and overwrites any earlier issuer.
   */
  public void setIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
  }

  public UpdateGrantRequest withIssuer(@Nullable final String issuer) {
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

  public UpdateGrantRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
