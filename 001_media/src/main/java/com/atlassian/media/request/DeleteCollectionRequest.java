/*
 * Carries the inputs for deleting a collection by name in mutable fields. Chained with methods
 * that return this set the fields, and getters read them. collectionName and authorizationProvider
 * are null-checked when written, yet both start as null. A getter called before its with method
 * therefore returns null.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for removing one collection.
 */
public class DeleteCollectionRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Set only through withCollectionName; no constructor takes it, and a later call replaces the
   * stored name.
   */
  private String collectionName;

  /**
   * The two issuer fields are independent and both accept null, so passing null to either clears
   * it.
   */
  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public String getCollectionName() {
    return collectionName;
  }

  public DeleteCollectionRequest withCollectionName(final String collectionName) {
    requireNonNull(collectionName, "'collectionName' must not be null!");
    this.collectionName = collectionName;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public DeleteCollectionRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public DeleteCollectionRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * Assignment follows the check, so a rejected null keeps whatever provider was stored before.
   */
  public DeleteCollectionRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
