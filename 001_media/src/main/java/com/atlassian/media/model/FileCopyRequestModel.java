package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Request body for a file copy within the caller's own access.
 */
public class FileCopyRequestModel {
  /**
   * No constructor sets sourceFile, so getSourceFile returns null until a setter runs.
   */
  private SourceFileModel sourceFile;

  public SourceFileModel getSourceFile() {
    return sourceFile;
  }

  public void setSourceFile(SourceFileModel sourceFile) {
    CodegenUtils.requireNonNull(sourceFile, "'sourceFile' must not be null!");
    this.sourceFile = sourceFile;
  }

  public FileCopyRequestModel withSourceFile(SourceFileModel sourceFile) {
    CodegenUtils.requireNonNull(sourceFile, "'sourceFile' must not be null!");
    this.sourceFile = sourceFile;
    return this;
  }

  /**
   * The file to copy. Unlike the with-token form, it carries no owner.
   */
  public static class SourceFileModel {
    private UUID id;
    @Nullable
    private String collection;
    @Nullable
    private Integer version;

    public UUID getId() {
      return id;
    }

    public void setId(UUID id) {
      CodegenUtils.requireNonNull(id, "'id' must not be null!");
      this.id = id;
    }

    public SourceFileModel withId(UUID id) {
      CodegenUtils.requireNonNull(id, "'id' must not be null!");
      this.id = id;
      return this;
    }

    @Nullable
    public String getCollection() {
      return collection;
    }

    public void setCollection(@Nullable String collection) {
      this.collection = collection;
    }

    public SourceFileModel withCollection(@Nullable String collection) {
      this.collection = collection;
      return this;
    }

    @Nullable
    public Integer getVersion() {
      return version;
    }

    public void setVersion(@Nullable Integer version) {
      this.version = version;
    }

    public SourceFileModel withVersion(@Nullable Integer version) {
      this.version = version;
      return this;
    }
  }
}
