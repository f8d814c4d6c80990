/*
 * Holds a nested request body that names one source file by its UUID, with an optional collection
 * and version and an owner that carries optional id, asapIssuer and token values. Each class is a
 * plain mutable bean: a setX method and a chainable withX method write the same field. withX
 * returns the same instance rather than a copy, so a chain such as new
 * SourceFileModel().withId(id).withOwner(owner) builds one object in place. Fields without
 * @Nullable are passed to CodegenUtils.requireNonNull before they are stored, while @Nullable
 * fields accept null as given. No constructor sets anything, so every field reads as null until
 * its setter runs.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Request body for file copy with token authentication.
 */
public class FileCopyWithTokenRequestModel {
  /**
   * Its setters require a value, yet this field is null on a new instance until setSourceFile or
   * withSourceFile is called.
   */
  private SourceFileModel sourceFile;

  public SourceFileModel getSourceFile() {
    return sourceFile;
  }

  public void setSourceFile(SourceFileModel sourceFile) {
    CodegenUtils.requireNonNull(sourceFile, "'sourceFile' must not be null!");
    this.sourceFile = sourceFile;
  }

  /**
   * Does the same check and store as setSourceFile, so keep the two in step when changing
   * validation.
   */
  public FileCopyWithTokenRequestModel withSourceFile(SourceFileModel sourceFile) {
    CodegenUtils.requireNonNull(sourceFile, "'sourceFile' must not be null!");
    this.sourceFile = sourceFile;
    return this;
  }

  public static class SourceFileModel {
    private UUID id;
    @Nullable
    private String collection;
    /**
     * Boxed Integer, so null can mean no version was given, kept apart from an explicit 0.
     */
    @Nullable
    private Integer version;
    /**
     * Owner is required like id, even though every field inside OwnerModel may be null, so an
     * OwnerModel with nothing set still passes the check.
     */
    private OwnerModel owner;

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

    public OwnerModel getOwner() {
      return owner;
    }

    public void setOwner(OwnerModel owner) {
      CodegenUtils.requireNonNull(owner, "'owner' must not be null!");
      this.owner = owner;
    }

    public SourceFileModel withOwner(OwnerModel owner) {
      CodegenUtils.requireNonNull(owner, "'owner' must not be null!");
      this.owner = owner;
      return this;
    }

    public static class OwnerModel {
      @Nullable
      private UUID id;
      @Nullable
      private String asapIssuer;
      @Nullable
      private String token;

      @Nullable
      public UUID getId() {
        return id;
      }

      public void setId(@Nullable UUID id) {
        this.id = id;
      }

      public OwnerModel withId(@Nullable UUID id) {
        this.id = id;
        return this;
      }

      @Nullable
      public String getAsapIssuer() {
        return asapIssuer;
      }

      public void setAsapIssuer(@Nullable String asapIssuer) {
        this.asapIssuer = asapIssuer;
      }

      public OwnerModel withAsapIssuer(@Nullable String asapIssuer) {
        this.asapIssuer = asapIssuer;
        return this;
      }

      @Nullable
      public String getToken() {
        return token;
      }

      public void setToken(@Nullable String token) {
        this.token = token;
      }

      public OwnerModel withToken(@Nullable String token) {
        this.token = token;
        return this;
      }
    }
  }
}
