/*
 * Carries a DataModel inside a data envelope; the DataModel holds a list of chunk strings with an
 * optional hash and size. data and chunks pass through CodegenUtils.requireNonNull in both their
 * setX and withX forms, while hash and size may be null. withX methods return the same instance
 * for chaining.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;

import javax.annotation.Nullable;

public class GetChunkListModel {
  private DataModel data;

  public DataModel getData() {
    return data;
  }

  public void setData(DataModel data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
  }

  public GetChunkListModel withData(DataModel data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
    return this;
  }

  public static class DataModel {
    /**
     * Stored by reference with no copy, so changes the caller makes to the list afterwards are
     * visible through getChunks. An empty list passes the non-null check.
     */
    private List<String> chunks;
    @Nullable
    private String hash;
    @Nullable
    private Long size;

    public List<String> getChunks() {
      return chunks;
    }

    public void setChunks(List<String> chunks) {
      CodegenUtils.requireNonNull(chunks, "'chunks' must not be null!");
      this.chunks = chunks;
    }

    public DataModel withChunks(List<String> chunks) {
      CodegenUtils.requireNonNull(chunks, "'chunks' must not be null!");
      this.chunks = chunks;
      return this;
    }

    @Nullable
    public String getHash() {
      return hash;
    }

    public void setHash(@Nullable String hash) {
      this.hash = hash;
    }

    public DataModel withHash(@Nullable String hash) {
      this.hash = hash;
      return this;
    }

    @Nullable
    public Long getSize() {
      return size;
    }

    public void setSize(@Nullable Long size) {
      this.size = size;
    }

    public DataModel withSize(@Nullable Long size) {
      this.size = size;
      return this;
    }
  }
}
