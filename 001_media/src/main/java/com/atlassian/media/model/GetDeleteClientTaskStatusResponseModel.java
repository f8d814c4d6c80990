/*
 * Holds a status record with a required clientId, a primitive int startedAt and an optional
 * Integer finishedAt, each with a setter and a chainable with method that returns this.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import javax.annotation.Nullable;

public class GetDeleteClientTaskStatusResponseModel {
  private String clientId;
  /**
   * Primitive int defaults to 0 and cannot be null, so an unset start reads the same as an
   * explicit 0.
   */
  private int startedAt;
  /**
   * Boxed, so null can stand for no finish value, unlike startedAt.
   */
  @Nullable
  private Integer finishedAt;

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    CodegenUtils.requireNonNull(clientId, "'clientId' must not be null!");
    this.clientId = clientId;
  }

  public GetDeleteClientTaskStatusResponseModel withClientId(String clientId) {
    CodegenUtils.requireNonNull(clientId, "'clientId' must not be null!");
    this.clientId = clientId;
    return this;
  }

  public int getStartedAt() {
    return startedAt;
  }

  public void setStartedAt(int startedAt) {
    this.startedAt = startedAt;
  }

  public GetDeleteClientTaskStatusResponseModel withStartedAt(int startedAt) {
    this.startedAt = startedAt;
    return this;
  }

  @Nullable
  public Integer getFinishedAt() {
    return finishedAt;
  }

  public void setFinishedAt(@Nullable Integer finishedAt) {
    this.finishedAt = finishedAt;
  }

  public GetDeleteClientTaskStatusResponseModel withFinishedAt(@Nullable Integer finishedAt) {
    this.finishedAt = finishedAt;
    return this;
  }
}
