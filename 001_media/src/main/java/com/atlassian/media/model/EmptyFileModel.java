/*
 * Wraps a DataModel holding the id of an empty file and an optional creation time. The outer
 * object requires its data and the inner one requires its id, both checked with
 * CodegenUtils.requireNonNull in setters and with methods.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

public class EmptyFileModel {
    private DataModel data;

    public static class DataModel {
        private UUID id;
        /**
         * A boxed Long, so null is distinct from a creation time of 0, unlike CollectionModel
         * where createdAt is a primitive.
         */
        @Nullable
        private Long createdAt;

        public UUID getId() {
            return id;
        }

        public void setId(UUID id) {
            CodegenUtils.requireNonNull(id, "'id' must not be null!");
            this.id = id;
        }

        /**
         * Returns the same DataModel, so new
         * EmptyFileModel.DataModel().withId(id).withCreatedAt(t) builds it in one expression.
         */
        public DataModel withId(UUID id) {
            CodegenUtils.requireNonNull(id, "'id' must not be null!");
            this.id = id;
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

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
    }

    public EmptyFileModel withData(DataModel data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
        return this;
    }
}
