/*
 * Holds a collection modification as a mutable CodegenRequest: a ModifyCollectionRequestModel
 * payload, the collection name it applies to, an authorization provider and two optional issuer
 * strings. Each required value is checked with requireNonNull before assignment, in both the void
 * setter and the chaining with-method, so the two paths keep the same rule. Nothing ties the
 * payload to the name; the class just holds whatever pair it was given. Reading a required field
 * before it was set yields null.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.model.ModifyCollectionRequestModel;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

public class UpdateCollectionRequest implements CodegenRequest {

  private final UUID requestIdentifier = UUID.randomUUID();

  /**
   * Stored by reference, so if the model object is changed after being passed in, getPayload
   * reflects the change.
   */
  private ModifyCollectionRequestModel payload;

  /**
   * Any non-null string is stored without trimming or validation.
   */
  private String collectionName;

  @Nullable
  private String xIssuer;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  /**
   * Cannot be null or change, since the final field is set from UUID.randomUUID() during
   * construction.
   */
  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  public ModifyCollectionRequestModel getPayload() {
    return payload;
  }


  public void setPayload(final ModifyCollectionRequestModel payload) {
    requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  public UpdateCollectionRequest withPayload(final ModifyCollectionRequestModel payload) {
    requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
    return this;
  }

  public String getCollectionName() {
    return collectionName;
  }


  public void setCollectionName(final String collectionName) {
    requireNonNull(collectionName, "'collectionName' must not be null!");
    this.collectionName = collectionName;
  }

  public UpdateCollectionRequest withCollectionName(final String collectionName) {
    requireNonNull(collectionName, "'collectionName' must not be null!");
    this.collectionName = collectionName;
    return this;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }


  /**
   * Accepts null, which clears a value set earlier; the same holds for setIssuer.
   */
  public void setXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
  }

  public UpdateCollectionRequest withXIssuer(@Nullable final String xIssuer) {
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

  public UpdateCollectionRequest withIssuer(@Nullable final String issuer) {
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

  public UpdateCollectionRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
