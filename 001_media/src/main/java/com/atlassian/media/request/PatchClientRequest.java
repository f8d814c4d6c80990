/*
 * Bundles a client update as a mutable CodegenRequest: an UpdateClientTenantModel payload, the
 * target client id, an authorization provider and two optional issuer strings. Payload, client id
 * and provider each go through requireNonNull in both setter and with-method before assignment,
 * while the issuers take null freely. With-methods return the same instance, so a chain such as
 * withClientId(id).withPayload(model) configures one object in place.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.model.UpdateClientTenantModel;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

public class PatchClientRequest implements CodegenRequest {

  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * The model object is stored by reference, so if that object is changed afterwards, getPayload
   * reflects the change.
   */
  private UpdateClientTenantModel payload;

  /**
   * Any non-null string is accepted; no trimming or format check happens here.
   */
  private String clientId;

  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  /**
   * The identifier is fixed when the object is constructed, so reusing one instance for several
   * calls reuses the same value.
   */
  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UpdateClientTenantModel getPayload() {
    return payload;
  }


  public void setPayload(final UpdateClientTenantModel payload) {
    requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  public PatchClientRequest withPayload(final UpdateClientTenantModel payload) {
    requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
    return this;
  }

  public String getClientId() {
    return clientId;
  }


  public void setClientId(final String clientId) {
    requireNonNull(clientId, "'clientId' must not be null!");
    this.clientId = clientId;
  }

  public PatchClientRequest withClientId(final String clientId) {
    requireNonNull(clientId, "'clientId' must not be null!");
    this.clientId = clientId;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }


  public void setXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
  }

  public PatchClientRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }


  public void setIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
  }

  public PatchClientRequest withIssuer(@Nullable final String issuer) {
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

  public PatchClientRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
