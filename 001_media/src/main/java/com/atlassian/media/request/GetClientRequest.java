/*
 * Holds the inputs for reading one client record in mutable fields. Chained with methods that
 * return this set the fields, and getters read them. clientId and authorizationProvider are
 * null-checked on write, though both are null until their with method runs. xIssuer and issuer may
 * stay null.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for reading one client record.
 */
public class GetClientRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * A String, unlike the UUID ids in the file, grant and upload requests, so its format is not
   * checked here.
   */
  private String clientId;

  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public String getClientId() {
    return clientId;
  }

  /**
   * The check precedes the store, so a rejected null keeps the previous clientId. A valid call
   * replaces it.
   */
  public GetClientRequest withClientId(final String clientId) {
    requireNonNull(clientId, "'clientId' must not be null!");
    this.clientId = clientId;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public GetClientRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public GetClientRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * Check then assign: a refused null does not replace a provider already stored.
   */
  public GetClientRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
