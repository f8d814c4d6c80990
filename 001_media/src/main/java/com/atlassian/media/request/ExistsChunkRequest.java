/*
 * Carries the inputs for asking whether a chunk is stored, keyed by its Etag, in mutable fields.
 * Chained with methods that return this set the fields, and getters read them. etag and
 * authorizationProvider are null-checked on write but remain null until set. The two issuer fields
 * accept null freely.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.common.Etag;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for asking whether one chunk is stored.
 */
public class ExistsChunkRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * An Etag object rather than a raw string, and only withEtag writes it.
   */
  private Etag etag;

  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public Etag getEtag() {
    return etag;
  }

  /**
   * The check precedes the assignment, so a rejected null keeps any earlier Etag. A later valid
   * call replaces it.
   */
  public ExistsChunkRequest withEtag(final Etag etag) {
    requireNonNull(etag, "'etag' must not be null!");
    this.etag = etag;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public ExistsChunkRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public ExistsChunkRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * Assignment happens only after the check, so a refused null leaves the stored provider
   * unchanged.
   */
  public ExistsChunkRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
