/*
 * Wraps a DataModel with a required UUID id and a disabled flag in a data envelope. data and id
 * pass through CodegenUtils.requireNonNull in both setter forms, and the with methods return this.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

public class GrantModel {
  private DataModel data;

  public DataModel getData() {
    return data;
  }

  public void setData(DataModel data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
  }

  public GrantModel withData(DataModel data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
    return this;
  }

  public static class DataModel {
    private UUID id;
    /**
     * Primitive boolean defaults to false, so an instance whose flag was never set reads as not
     * disabled.
     */
    private boolean disabled;

    public UUID getId() {
      return id;
    }

    public void setId(UUID id) {
      CodegenUtils.requireNonNull(id, "'id' must not be null!");
      this.id = id;
    }

    public DataModel withId(UUID id) {
      CodegenUtils.requireNonNull(id, "'id' must not be null!");
      this.id = id;
      return this;
    }

    public boolean getDisabled() {
      return disabled;
    }

    public void setDisabled(boolean disabled) {
      this.disabled = disabled;
    }

    public DataModel withDisabled(boolean disabled) {
      this.disabled = disabled;
      return this;
    }
  }
}
