/*
 * Holds a required list of upload-session records, each with a UUID id and two int values, created
 * and expires. setData and withData run the null check on the list, though a fresh instance still
 * starts with data as null. Nested records are built and chained the same way through their own
 * with-methods.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.UUID;

public class UploadSessionModel {
    private List<DataModel> data;

    public static class DataModel {
        private UUID id;
        /**
         * Primitive ints, so both read 0 until set. The code gives no unit and does not check how
         * expires relates to created.
         */
        private int created;
        private int expires;
        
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
        public int getCreated() {
            return created;
        }
        public void setCreated(int created) {
            this.created = created;
        }
        public DataModel withCreated(int created) {
            this.created = created;
            return this;
        }
        public int getExpires() {
            return expires;
        }
        public void setExpires(int expires) {
            this.expires = expires;
        }
        public DataModel withExpires(int expires) {
            this.expires = expires;
            return this;
        }
    }
    
    public List<DataModel> getData() {
        return data;
    }
    /**
     * The list is kept by reference. An empty list passes the null check and is stored as given.
     */
    public void setData(List<DataModel> data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
    }
    public UploadSessionModel withData(List<DataModel> data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
        return this;
    }
}
