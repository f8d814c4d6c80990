package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * A file's versions inside an optional data envelope. A null data means none was set.
 */
public class GetHistoryModel {
    @Nullable private DataModel data;
    public static class DataModel {
        private UUID id;
        /**
         * The list is stored by reference. An empty list passes.
         */
        private List<VersionModel> versions;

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
        public List<VersionModel> getVersions() {
            return versions;
        }
        public void setVersions(List<VersionModel> versions) {
            CodegenUtils.requireNonNull(versions, "'versions' must not be null!");
            this.versions = versions;
        }
        public DataModel withVersions(List<VersionModel> versions) {
            CodegenUtils.requireNonNull(versions, "'versions' must not be null!");
            this.versions = versions;
            return this;
        }
    }

    /**
     * One stored version. Only version is a primitive; the rest may be absent.
     */
    public static class VersionModel {
        private long version;
        @Nullable private String name;
        @Nullable private String mimeType;
        @Nullable private Long size;
        @Nullable private String hash;
        @Nullable private Long createdAt;

        public long getVersion() {
            return version;
        }
        public void setVersion(long version) {
            this.version = version;
        }
        public VersionModel withVersion(long version) {
            this.version = version;
            return this;
        }
        @Nullable
        public String getName() {
            return name;
        }
        public void setName(@Nullable String name) {
            this.name = name;
        }
        public VersionModel withName(@Nullable String name) {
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
        public VersionModel withMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }
        @Nullable
        public Long getSize() {
            return size;
        }
        public void setSize(@Nullable Long size) {
            this.size = size;
        }
        public VersionModel withSize(@Nullable Long size) {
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
        public VersionModel withHash(@Nullable String hash) {
            this.hash = hash;
            return this;
        }
        @Nullable
        public Long getCreatedAt() {
            return createdAt;
        }
        public void setCreatedAt(@Nullable Long createdAt) {
            this.createdAt = createdAt;
        }
        public VersionModel withCreatedAt(@Nullable Long createdAt) {
            this.createdAt = createdAt;
            return this;
        }
    }

    @Nullable
    public DataModel getData() {
        return data;
    }
    public void setData(@Nullable DataModel data) {
        this.data = data;
    }
    public GetHistoryModel withData(@Nullable DataModel data) {
        this.data = data;
        return this;
    }
}
