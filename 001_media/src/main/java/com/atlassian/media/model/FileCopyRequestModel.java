package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

/**
 * Request body for a file copy within the caller's own access.
 */
public class FileCopyRequestModel {
  /**
   * No constructor sets sourceFile, so it stays null until withSourceFile runs.
   */
  private SourceFileModel sourceFile;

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

    public SourceFileModel withId(UUID id) {
      CodegenUtils.requireNonNull(id, "'id' must not be null!");
      this.id = id;
      return this;
    }
  }
}
