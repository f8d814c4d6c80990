package com.atlassian.media.model;

import javax.annotation.Nullable;

/**
 * Top-level model containing a link in a "data" envelope.
 */
public class LinkWrapperModel {
  /**
   * Unlike FileModel and GrantModel, this envelope's data may be null and is stored unchecked.
   */
  @Nullable
  private LinkModel data;

  @Nullable
  public LinkModel getData() {
    return data;
  }

  public void setData(@Nullable LinkModel data) {
    this.data = data;
  }

  public LinkWrapperModel withData(@Nullable LinkModel data) {
    this.data = data;
    return this;
  }
}
