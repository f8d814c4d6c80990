/*
 * Holds the inputs for one grant lookup as a mutable CodegenRequest: a required grant UUID and
 * authorization provider, plus two optional issuer strings. Values are filled in through either
 * the void setters or the with-methods, which return the same instance for chaining. Both paths
 * store into the same fields, so either may be used and a later call overwrites an earlier one.
 * Required fields start out null and stay so until set, so a consumer reading them before
 * configuration gets null.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

public class GetGrantRequest implements CodegenRequest {

  /**
   * Fixed at construction from a random UUID, so each instance carries its own identifier and no
   * setter can change it.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  private UUID grantId;

  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UUID getGrantId() {
    return grantId;
  }


  public void setGrantId(final UUID grantId) {
    requireNonNull(grantId, "'grantId' must not be null!");
    this.grantId = grantId;
  }

  public GetGrantRequest withGrantId(final UUID grantId) {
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

  public GetGrantRequest withXIssuer(@Nullable final String xIssuer) {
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

  public GetGrantRequest withIssuer(@Nullable final String issuer) {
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

  public GetGrantRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
