/*
 * Describes an upload request keyed by a required upload UUID, with an optional name, an optional
 * MIME type and a ConditionsModel that holds an optional hash and size. setX and withX write the
 * same field, and withX returns this for chaining. uploadId is the only field passed to
 * CodegenUtils.requireNonNull. The rest take null freely, and conditions may be absent entirely or
 * present with both of its fields null.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

public class FileUploadRequestModel {
  /**
   * Null on a new instance until setUploadId or withUploadId runs, since no constructor sets it.
   */
  private UUID uploadId;
  @Nullable
  private String name;
  @Nullable
  private String mimeType;
  @Nullable
  private ConditionsModel conditions;

  public UUID getUploadId() {
    return uploadId;
  }

  public void setUploadId(UUID uploadId) {
    CodegenUtils.requireNonNull(uploadId, "'uploadId' must not be null!");
    this.uploadId = uploadId;
  }

  public FileUploadRequestModel withUploadId(UUID uploadId) {
    CodegenUtils.requireNonNull(uploadId, "'uploadId' must not be null!");
    this.uploadId = uploadId;
    return this;
  }

  @Nullable
  public String getName() {
    return name;
  }

  public void setName(@Nullable String name) {
    this.name = name;
  }

  public FileUploadRequestModel withName(@Nullable String name) {
    this.name = name;
    return this;
  }

  @Nullable
  public String getMimeType() {
    return mimeType;
  }

  public void setMimeType(@Nullable String mimeType) {
    this.mimeType = mimeType;
  }

  public FileUploadRequestModel withMimeType(@Nullable String mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  @Nullable
  public ConditionsModel getConditions() {
    return conditions;
  }

  public void setConditions(@Nullable ConditionsModel conditions) {
    this.conditions = conditions;
  }

  public FileUploadRequestModel withConditions(@Nullable ConditionsModel conditions) {
    this.conditions = conditions;
    return this;
  }

  public static class ConditionsModel {
    @Nullable
    private String hash;
    /**
     * Boxed, so null means no size condition, distinct from a size of 0.
     */
    @Nullable
    private Long size;

    @Nullable
    public String getHash() {
      return hash;
    }

    public void setHash(@Nullable String hash) {
      this.hash = hash;
    }

    public ConditionsModel withHash(@Nullable String hash) {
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

    public ConditionsModel withSize(@Nullable Long size) {
      this.size = size;
      return this;
    }
  }
}
