/*
 * Holds the inputs for deleting one upload session, named by UUID, in mutable fields. Chained with
 * methods return this to set the fields, and getters read them back. uploadId and
 * authorizationProvider are null-checked on write but start as null. xIssuer and issuer may be set
 * to null or left unset.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for removing one upload session.
 */
public class DeleteUploadRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Written only by withUploadId; as a UUID it always holds a parsed identifier or null.
   */
  private UUID uploadId;

  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UUID getUploadId() {
    return uploadId;
  }

  /**
   * The check runs before the store, so a rejected null keeps the previous uploadId. A valid call
   * overwrites it.
   */
  public DeleteUploadRequest withUploadId(final UUID uploadId) {
    requireNonNull(uploadId, "'uploadId' must not be null!");
    this.uploadId = uploadId;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public DeleteUploadRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public DeleteUploadRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * A rejected null leaves the earlier provider in place, since assignment follows the check.
   */
  public DeleteUploadRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
