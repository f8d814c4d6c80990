/*
 * Holds the inputs for asking whether a named artifact of a file is stored, in mutable fields.
 * Chained with methods, each returning this, set the fields, and getters read them back. fileId,
 * artifactName and authorizationProvider are null-checked on write, yet each is null until its
 * with method runs. xIssuer, issuer and collection are optional and accept null.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for asking whether a file's artifact is stored.
 */
public class ExistsFileArtifactBinaryRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  private UUID fileId;

  /**
   * Pairs with fileId: the request names both the file and one artifact of it, and neither is
   * filled in from the other.
   */
  private String artifactName;

  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  /**
   * Unlike fileId and artifactName, this accepts null, so leaving it unset or passing null both
   * store null.
   */
  @Nullable
  private String collection;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public UUID getFileId() {
    return fileId;
  }

  public ExistsFileArtifactBinaryRequest withFileId(final UUID fileId) {
    requireNonNull(fileId, "'fileId' must not be null!");
    this.fileId = fileId;
    return this;
  }

  public String getArtifactName() {
    return artifactName;
  }

  /**
   * The check runs before the store, so a rejected null keeps the earlier name. Any non-null
   * string is kept as given.
   */
  public ExistsFileArtifactBinaryRequest withArtifactName(final String artifactName) {
    requireNonNull(artifactName, "'artifactName' must not be null!");
    this.artifactName = artifactName;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public ExistsFileArtifactBinaryRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public ExistsFileArtifactBinaryRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  @Nullable
  public String getCollection() {
    return collection;
  }

  public ExistsFileArtifactBinaryRequest withCollection(@Nullable final String collection) {
    this.collection = collection;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * Check first, then assign, so a refused null does not overwrite a provider already set.
   */
  public ExistsFileArtifactBinaryRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
