package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

/**
 * Request body for a new client. details is required once assigned, but holds null until set.
 */
public class CreateClientModel {
    private DetailsModel details;
    public CreateClientModel withDetails(DetailsModel details) {
        CodegenUtils.requireNonNull(details, "'details' must not be null!");
        this.details = details;
        return this;
    }
    /**
     * name and description are both required once assigned, as in UpdateClientTenantModel.
     */
    public static class DetailsModel {
        private String name;
        private String description;
        public DetailsModel withName(String name) {
            CodegenUtils.requireNonNull(name, "'name' must not be null!");
            this.name = name;
            return this;
        }
        public DetailsModel withDescription(String description) {
            CodegenUtils.requireNonNull(description, "'description' must not be null!");
            this.description = description;
            return this;
        }
    }
}
