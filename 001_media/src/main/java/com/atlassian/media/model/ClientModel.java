/*
 * Describes a client record as a data wrapper around DataModel, which carries identity, type,
 * flags and an optional DeleteInfoModel with deletion details. Each field has a getter, a setter
 * and a with method that sets the field and returns the same object, so a model can be filled in
 * one chained expression. Fields without @Nullable go through CodegenUtils.requireNonNull in both
 * setter forms, while nullable ones are assigned as given. Until a setter runs, object fields read
 * back as null and primitive ones as zero or false.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public class ClientModel {
    private DataModel data;

    /**
     * id, clientType and details are checked when set; asapIssuer, key, status and deleteInfo
     * accept null.
     */
    public static class DataModel {
        private UUID id;
        private String clientType;
        @Nullable
        private String asapIssuer;
        /**
         * A primitive, so an unset flag reads false rather than null.
         */
        private boolean disabled;
        @Nullable
        private String key;
        @Nullable
        private String status;
        @Nullable
        private DeleteInfoModel deleteInfo;
        private Map<String, Object> details;

        /**
         * Holds deletion details; none of its setters check their input.
         */
        public static class DeleteInfoModel {
            @Nullable
            private String requestor;
            @Nullable
            private String comment;
            /**
             * startedAt is a primitive int and reads 0 when unset, whereas finishedAt is a boxed
             * Integer, so a missing value (null) is distinct from 0.
             */
            private int startedAt;
            @Nullable
            private Integer finishedAt;

            @Nullable
            public String getRequestor() {
                return requestor;
            }

            public void setRequestor(@Nullable String requestor) {
                this.requestor = requestor;
            }

            public DeleteInfoModel withRequestor(@Nullable String requestor) {
                this.requestor = requestor;
                return this;
            }

            @Nullable
            public String getComment() {
                return comment;
            }

            public void setComment(@Nullable String comment) {
                this.comment = comment;
            }

            public DeleteInfoModel withComment(@Nullable String comment) {
                this.comment = comment;
                return this;
            }

            public int getStartedAt() {
                return startedAt;
            }

            public void setStartedAt(int startedAt) {
                this.startedAt = startedAt;
            }

            public DeleteInfoModel withStartedAt(int startedAt) {
                this.startedAt = startedAt;
                return this;
            }

            @Nullable
            public Integer getFinishedAt() {
                return finishedAt;
            }

            public void setFinishedAt(@Nullable Integer finishedAt) {
                this.finishedAt = finishedAt;
            }

            public DeleteInfoModel withFinishedAt(@Nullable Integer finishedAt) {
                this.finishedAt = finishedAt;
                return this;
            }
        }

        public UUID getId() {
            return id;
        }

        /**
         * The setter and the with method pass id to the same check before storing it, so both
         * paths accept the same values.
         */
        public void setId(UUID id) {
            CodegenUtils.requireNonNull(id, "'id' must not be null!");
            this.id = id;
        }

        public DataModel withId(UUID id) {
            CodegenUtils.requireNonNull(id, "'id' must not be null!");
            this.id = id;
            return this;
        }

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            CodegenUtils.requireNonNull(clientType, "'clientType' must not be null!");
            this.clientType = clientType;
        }

        public DataModel withClientType(String clientType) {
            CodegenUtils.requireNonNull(clientType, "'clientType' must not be null!");
            this.clientType = clientType;
            return this;
        }

        @Nullable
        public String getAsapIssuer() {
            return asapIssuer;
        }

        public void setAsapIssuer(@Nullable String asapIssuer) {
            this.asapIssuer = asapIssuer;
        }

        public DataModel withAsapIssuer(@Nullable String asapIssuer) {
            this.asapIssuer = asapIssuer;
            return this;
        }

        public boolean getDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public DataModel withDisabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        @Nullable
        public String getKey() {
            return key;
        }

        public void setKey(@Nullable String key) {
            this.key = key;
        }

        public DataModel withKey(@Nullable String key) {
            this.key = key;
            return this;
        }

        @Nullable
        public String getStatus() {
            return status;
        }

        public void setStatus(@Nullable String status) {
            this.status = status;
        }

        public DataModel withStatus(@Nullable String status) {
            this.status = status;
            return this;
        }

        @Nullable
        public DeleteInfoModel getDeleteInfo() {
            return deleteInfo;
        }

        /**
         * Passing null clears any deletion details set earlier.
         */
        public void setDeleteInfo(@Nullable DeleteInfoModel deleteInfo) {
            this.deleteInfo = deleteInfo;
        }

        public DataModel withDeleteInfo(@Nullable DeleteInfoModel deleteInfo) {
            this.deleteInfo = deleteInfo;
            return this;
        }

        public Map<String, Object> getDetails() {
            return details;
        }

        /**
         * The map is stored by reference, not copied, so a caller who keeps and changes it changes
         * this model too.
         */
        public void setDetails(Map<String, Object> details) {
            CodegenUtils.requireNonNull(details, "'details' must not be null!");
            this.details = details;
        }

        public DataModel withDetails(Map<String, Object> details) {
            CodegenUtils.requireNonNull(details, "'details' must not be null!");
            this.details = details;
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
     * Returns this same ClientModel, so new ClientModel().withData(new
     * ClientModel.DataModel().withId(id)) builds a nested model in one expression.
     */
    public ClientModel withData(DataModel data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
        return this;
    }
}
