/*
 * Describes a collection as a data wrapper around DataModel, holding its name, an optional
 * sequence id, a creation time and an optional ParentModel. ParentModel repeats the name and
 * sequence-id pair but requires both, whereas the top level requires only name. Setters and with
 * methods apply the same checks; the with form also returns the object for chaining. Object fields
 * read null until set.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import javax.annotation.Nullable;

public class CollectionModel {
    private DataModel data;

    public static class DataModel {
        private String name;
        @Nullable
        private String sequenceId;
        @Nullable
        private ParentModel parent;
        /**
         * A primitive long, so an unset creation time reads 0 rather than null.
         */
        private long createdAt;

        /**
         * Both fields are checked when set, but a fresh instance still holds nulls until its
         * setters run.
         */
        public static class ParentModel {
            private String name;
            private String sequenceId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                CodegenUtils.requireNonNull(name, "'name' must not be null!");
                this.name = name;
            }

            public ParentModel withName(String name) {
                CodegenUtils.requireNonNull(name, "'name' must not be null!");
                this.name = name;
                return this;
            }

            public String getSequenceId() {
                return sequenceId;
            }

            /**
             * Required here, though the enclosing DataModel lets its own sequenceId be null.
             */
            public void setSequenceId(String sequenceId) {
                CodegenUtils.requireNonNull(sequenceId, "'sequenceId' must not be null!");
                this.sequenceId = sequenceId;
            }

            public ParentModel withSequenceId(String sequenceId) {
                CodegenUtils.requireNonNull(sequenceId, "'sequenceId' must not be null!");
                this.sequenceId = sequenceId;
                return this;
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            CodegenUtils.requireNonNull(name, "'name' must not be null!");
            this.name = name;
        }

        public DataModel withName(String name) {
            CodegenUtils.requireNonNull(name, "'name' must not be null!");
            this.name = name;
            return this;
        }

        @Nullable
        public String getSequenceId() {
            return sequenceId;
        }

        public void setSequenceId(@Nullable String sequenceId) {
            this.sequenceId = sequenceId;
        }

        public DataModel withSequenceId(@Nullable String sequenceId) {
            this.sequenceId = sequenceId;
            return this;
        }

        @Nullable
        public ParentModel getParent() {
            return parent;
        }

        /**
         * Null removes the parent link; no check is made.
         */
        public void setParent(@Nullable ParentModel parent) {
            this.parent = parent;
        }

        public DataModel withParent(@Nullable ParentModel parent) {
            this.parent = parent;
            return this;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public DataModel withCreatedAt(long createdAt) {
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

    /**
     * Returns this same CollectionModel, as in new CollectionModel().withData(new
     * CollectionModel.DataModel().withName(n)).
     */
    public CollectionModel withData(DataModel data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
        return this;
    }
}
