/*
 * Carries the inputs for opening upload sessions in mutable fields. Chained with methods, each
 * returning this, set the fields, and getters read them back. Only authorizationProvider is
 * checked for null on write; the other fields accept null. Nothing confirms the provider was set
 * before the getters are read.
 */
package com.atlassian.media.request;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.CodegenRequest;

import java.util.UUID;

import javax.annotation.Nullable;

import static com.atlassian.media.codegen.CodegenUtils.requireNonNull;

/**
 * Parameters for opening upload sessions. createUpTo may stay null.
 */
public class CreateUploadRequest implements CodegenRequest {

  /**
   * Drawn once per instance, so reusing this object keeps the same identifier.
   */
  private final UUID requestIdentifier = UUID.randomUUID();

  @Nullable
  private String xIssuer;

  @Nullable
  private Integer createUpTo;

  @Nullable
  private String issuer;

  private ClientAuthorization authorizationProvider;

  public UUID getRequestIdentifier() {
    return requestIdentifier;
  }

  @Nullable
  public String getXIssuer() {
    return xIssuer;
  }

  public CreateUploadRequest withXIssuer(@Nullable final String xIssuer) {
    this.xIssuer = xIssuer;
    return this;
  }

  @Nullable
  public Integer getCreateUpTo() {
    return createUpTo;
  }

  /**
   * No range check is made, so a value such as 0 or -3 is stored exactly as given. Passing null
   * clears an earlier value.
   */
  public CreateUploadRequest withCreateUpTo(@Nullable final Integer createUpTo) {
    this.createUpTo = createUpTo;
    return this;
  }

  @Nullable
  public String getIssuer() {
    return issuer;
  }

  public CreateUploadRequest withIssuer(@Nullable final String issuer) {
    this.issuer = issuer;
    return this;
  }

  public ClientAuthorization getAuthorizationProvider() {
    return authorizationProvider;
  }

  /**
   * The check comes before the assignment, so a rejected null leaves any earlier provider in
   * place.
   */
  public CreateUploadRequest withAuthorizationProvider(final ClientAuthorization authorizationProvider) {
    requireNonNull(authorizationProvider, "'authorizationProvider' must not be null!");
    this.authorizationProvider = authorizationProvider;
    return this;
  }
}
