/*
 * Wraps an ErrorModel carrying a message and a description. The inner fields and the outer error
 * field are all required, and each goes through CodegenUtils.requireNonNull whether set by a
 * setter or a chainable with method.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

public class ErrorResponseModel {
    private ErrorModel error;

    public static class ErrorModel {
        /**
         * Plain strings with no length or format rule; only null is checked.
         */
        private String message;
        private String description;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            CodegenUtils.requireNonNull(message, "'message' must not be null!");
            this.message = message;
        }

        public ErrorModel withMessage(String message) {
            CodegenUtils.requireNonNull(message, "'message' must not be null!");
            this.message = message;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            CodegenUtils.requireNonNull(description, "'description' must not be null!");
            this.description = description;
        }

        public ErrorModel withDescription(String description) {
            CodegenUtils.requireNonNull(description, "'description' must not be null!");
            this.description = description;
            return this;
        }
    }

    public ErrorModel getError() {
        return error;
    }

    public void setError(ErrorModel error) {
        CodegenUtils.requireNonNull(error, "'error' must not be null!");
        this.error = error;
    }

    /**
     * Returns this, so new ErrorResponseModel().withError(new
     * ErrorResponseModel.ErrorModel().withMessage(m).withDescription(d)) builds a full error in
     * one expression.
     */
    public ErrorResponseModel withError(ErrorModel error) {
        CodegenUtils.requireNonNull(error, "'error' must not be null!");
        this.error = error;
        return this;
    }
}
