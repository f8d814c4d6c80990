/*
 * Carries the data for writing one chunk as a mutable CodegenRequest: an InputStream payload, an
 * Etag, an authorization provider and two optional issuer strings. Required values pass
 * requireNonNull in both setter and with-method before they are stored, while the issuers accept
 * null. The stream is held by reference and never read or closed here. The @WillClose marks
 * indicate that whoever consumes getPayload is expected to close it.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.common.Etag;

import java.io.InputStream;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.annotation.WillClose;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

public class UpdateChunkRequest implements CodegenRequest {

  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * The field holds the caller's stream itself, not a copy, so reading through getPayload advances
   * that same stream.
   */
  @WillClose
  private InputStream payload;

  /**
   * Stored as given after the null check; the class does not inspect or compare its value.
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

  @WillClose
  public InputStream getPayload() {
    return payload;
  }


  /**
   * Replacing the payload only swaps the reference. An earlier stream is not closed here, so
   * closing it stays with whoever opened it.
   */
  public void setPayload(@WillClose final InputStream payload) {
    requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  public UpdateChunkRequest withPayload(@WillClose final InputStream payload) {
    requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
    return this;
  }

  public Etag getEtag() {
    return etag;
  }


  public void setEtag(final Etag etag) {
    requireNonNull(etag, "'etag' must not be null!");
    this.etag = etag;
  }

  public UpdateChunkRequest withEtag(final Etag etag) {
    requireNonNull(etag, "'etag' must not be null!");
    this.etag = etag;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }


  public void setXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
  }

  public UpdateChunkRequest withXIssuer(@Nullable final String xIssuer) {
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

  public UpdateChunkRequest withIssuer(@Nullable final String issuer) {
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

  public UpdateChunkRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
