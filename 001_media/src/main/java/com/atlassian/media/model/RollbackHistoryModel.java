/*
 * Wraps an optional data record holding a UUID id and a long version. Both levels offer getters,
 * setters and with-methods that return the same instance for chaining.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

public class RollbackHistoryModel {
    @Nullable private DataModel data;
    /**
     * The id setters check for null. version is a primitive long, so it reads 0 until set and can
     * never be absent.
     */
    public static class DataModel {
        private UUID id;
        private long version;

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
        public long getVersion() {
            return version;
        }
        public void setVersion(long version) {
            this.version = version;
        }
        /**
         * Any long value is accepted, including negatives; nothing here checks the range.
         */
        public DataModel withVersion(long version) {
            this.version = version;
            return this;
        }
    }
        
    /**
     * Returns null when no record was set, which is the state of a fresh instance.
     */
    @Nullable
    public DataModel getData() {
        return data;
    }
    public void setData(@Nullable DataModel data) {
        this.data = data;
    }
    public RollbackHistoryModel withData(@Nullable DataModel data) {
        this.data = data;
        return this;
    }
}
