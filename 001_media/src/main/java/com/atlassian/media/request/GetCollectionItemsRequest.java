/*
 * Carries the inputs for reading one page of a collection's items in mutable fields. Chained with
 * methods, each returning this, set the fields, and getters read them back. Only collectionName
 * and authorizationProvider are null-checked on write, and both start as null. The five other
 * fields accept null, and none is checked against the others or against any range.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for reading one page of a collection's items. Every paging field may stay null.
 */
public class GetCollectionItemsRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  private String collectionName;

  @Nullable
  private String xIssuer;

  /**
   * Kept exactly as given; this class neither builds nor parses a start key, so a caller must
   * supply one.
   */
  @Nullable
  private String inclusiveStartKey;

  /**
   * A boxed Integer, so null means unset. There is no range check, so 0 or -1 is stored as given.
   */
  @Nullable
  private Integer limit;

  /**
   * A free String with no check against a fixed set of values; any text, including null, is
   * stored.
   */
  @Nullable
  private String sortDirection;

  /**
   * A String that is stored unparsed, like sortDirection.
   */
  @Nullable
  private String details;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public String getCollectionName() {
    return collectionName;
  }

  /**
   * A rejected null leaves the earlier name in place, because the check runs before assignment.
   */
  public GetCollectionItemsRequest withCollectionName(final String collectionName) {
    requireNonNull(collectionName, "'collectionName' must not be null!");
    this.collectionName = collectionName;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public GetCollectionItemsRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public String getInclusiveStartKey() {
    return inclusiveStartKey;
  }

  public GetCollectionItemsRequest withInclusiveStartKey(@Nullable final String inclusiveStartKey) {
    this.inclusiveStartKey = inclusiveStartKey;
    return this;
  }

  @Nullable
  public Integer getLimit() {
    return limit;
  }

  public GetCollectionItemsRequest withLimit(@Nullable final Integer limit) {
    this.limit = limit;
    return this;
  }

  @Nullable
  public String getSortDirection() {
    return sortDirection;
  }

  public GetCollectionItemsRequest withSortDirection(@Nullable final String sortDirection) {
    this.sortDirection = sortDirection;
    return this;
  }

  @Nullable
  public String getDetails() {
    return details;
  }

  public GetCollectionItemsRequest withDetails(@Nullable final String details) {
    this.details = details;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public GetCollectionItemsRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * The provider is stored only after the null check, so a refused value keeps the old one.
   */
  public GetCollectionItemsRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
