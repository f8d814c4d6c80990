/*
 * Wraps a single DataModel that describes a file: a required UUID plus an optional media type,
 * MIME type, name, processing status, size, hash, artifacts map and creation value. FileModel and
 * DataModel are mutable beans in which setX and the chainable withX write the same field, and
 * withX returns this, so a chain edits one instance. Only data and id go through
 * CodegenUtils.requireNonNull. The other eight DataModel fields accept null, which stands for a
 * value that was not supplied. Because nothing is set at construction, getData and getId return
 * null until their setters run.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * File values.
 */
public class FileModel {
  /**
   * Null on a fresh FileModel, so callers that read getData on an unpopulated instance must expect
   * null despite the setter check.
   */
  private DataModel data;

  public DataModel getData() {
    return data;
  }

  public void setData(DataModel data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
  }

  public FileModel withData(DataModel data) {
    CodegenUtils.requireNonNull(data, "'data' must not be null!");
    this.data = data;
    return this;
  }

  public static class DataModel {
    /**
     * The only DataModel field that is routed through requireNonNull, and it is checked in both
     * setId and withId.
     */
    private UUID id;
    @Nullable
    private String mediaType;
    @Nullable
    private String mimeType;
    @Nullable
    private String name;
    @Nullable
    private String processingStatus;
    /**
     * size and createdAt are boxed Long, so null keeps a missing value apart from 0. Assigning a
     * null result to a primitive long throws NullPointerException on unboxing.
     */
    @Nullable
    private Long size;
    @Nullable
    private String hash;
    /**
     * Values are typed Object, so readers must cast each entry. The map passed in is stored by
     * reference, so later changes the caller makes to it show through getArtifacts.
     */
    @Nullable
    private Map<String, Object> artifacts;
    @Nullable
    private Long createdAt;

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

    @Nullable
    public String getMediaType() {
      return mediaType;
    }

    public void setMediaType(@Nullable String mediaType) {
      this.mediaType = mediaType;
    }

    public DataModel withMediaType(@Nullable String mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    @Nullable
    public String getMimeType() {
      return mimeType;
    }

    public void setMimeType(@Nullable String mimeType) {
      this.mimeType = mimeType;
    }

    public DataModel withMimeType(@Nullable String mimeType) {
      this.mimeType = mimeType;
      return this;
    }

    @Nullable
    public String getName() {
      return name;
    }

    public void setName(@Nullable String name) {
      this.name = name;
    }

    public DataModel withName(@Nullable String name) {
      this.name = name;
      return this;
    }

    @Nullable
    public String getProcessingStatus() {
      return processingStatus;
    }

    public void setProcessingStatus(@Nullable String processingStatus) {
      this.processingStatus = processingStatus;
    }

    public DataModel withProcessingStatus(@Nullable String processingStatus) {
      this.processingStatus = processingStatus;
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
    public Map<String, Object> getArtifacts() {
      return artifacts;
    }

    public void setArtifacts(@Nullable Map<String, Object> artifacts) {
      this.artifacts = artifacts;
    }

    public DataModel withArtifacts(@Nullable Map<String, Object> artifacts) {
      this.artifacts = artifacts;
      return this;
    }

    @Nullable
    public Long getCreatedAt() {
      return createdAt;
    }

    public void setCreatedAt(@Nullable Long createdAt) {
      this.createdAt = createdAt;
    }

    public DataModel withCreatedAt(@Nullable Long createdAt) {
      this.createdAt = createdAt;
      return this;
    }
  }
}
