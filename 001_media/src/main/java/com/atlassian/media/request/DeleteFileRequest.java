/*
 * Carries the inputs for deleting one file, named by UUID, in mutable fields. Chained with methods
 * that return this set the fields, and getters read them back. fileId and authorizationProvider
 * are null-checked on write but start as null. The two issuer fields accept null.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for removing one file.
 */
public class DeleteFileRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Typed as UUID, so any stored value is already a parsed UUID, not free text.
   */
  private UUID fileId;

  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UUID getFileId() {
    return fileId;
  }

  /**
   * A later call replaces the stored id. If the check rejects a null, the id set before stays in
   * place.
   */
  public DeleteFileRequest withFileId(final UUID fileId) {
    requireNonNull(fileId, "'fileId' must not be null!");
    this.fileId = fileId;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public DeleteFileRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public DeleteFileRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * The null check precedes the assignment, so a refused value leaves the earlier provider stored.
   */
  public DeleteFileRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
