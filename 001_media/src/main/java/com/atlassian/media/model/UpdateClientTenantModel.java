/*
 * Holds the fields of an update to a client tenant: an optional disabled flag and optional details
 * made of a name and a description. Both top-level fields are nullable and unchecked, so a caller
 * can set just one and leave the other null.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import javax.annotation.Nullable;

public class UpdateClientTenantModel {
    /**
     * Boxed Boolean, so it has three states: true, false, or null when it was never set.
     */
    @Nullable private Boolean disabled;
    @Nullable private DetailsModel details;
    @Nullable
    public Boolean getDisabled() {
        return disabled;
    }
    public void setDisabled(@Nullable Boolean disabled) {
        this.disabled = disabled;
    }
    public UpdateClientTenantModel withDisabled(@Nullable Boolean disabled) {
        this.disabled = disabled;
        return this;
    }
    @Nullable
    public DetailsModel getDetails() {
        return details;
    }
    public void setDetails(@Nullable DetailsModel details) {
        this.details = details;
    }
    public UpdateClientTenantModel withDetails(@Nullable DetailsModel details) {
        this.details = details;
        return this;
    }
    /**
     * When details are present, the setters require both name and description to be non-null. A
     * DetailsModel can still exist with either one missing, because fields start as null.
     */
    public static class DetailsModel {
        private String name;
        private String description;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            CodegenUtils.requireNonNull(name, "'name' must not be null!");
            this.name = name;
        }
        public DetailsModel withName(String name) {
            CodegenUtils.requireNonNull(name, "'name' must not be null!");
            this.name = name;
            return this;
        }
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            CodegenUtils.requireNonNull(description, "'description' must not be null!");
            this.description = description;
        }
        /**
         * Runs the same check as setDescription, then returns this for chaining, as in new
         * DetailsModel().withName(n).withDescription(d).
         */
        public DetailsModel withDescription(String description) {
            CodegenUtils.requireNonNull(description, "'description' must not be null!");
            this.description = description;
            return this;
        }
    }
}
