/*
 * Wraps a preview reply whose data is required, checked through CodegenUtils.requireNonNull on
 * each write. data holds either side of the result: a MetadataModel preview, or a
 * PreviewErrorModel with a name and an int code. Nothing stops both, or neither, of preview and
 * previewError from being set, so readers must check each for null. None of these classes has a
 * constructor, so fields start null or 0, and with-methods return the same instance.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import javax.annotation.Nullable;

public class PreviewLinkResponseModel {

    /**
     * Required by both writers, yet null on a fresh response until setData or withData runs.
     */
    private DataModel data;

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
    }

    public PreviewLinkResponseModel withData(@SuppressWarnings("hiding") DataModel data) {
        CodegenUtils.requireNonNull(data, "'data' must not be null!");
        this.data = data;
        return this;
    }

    /**
     * Pairs an optional preview with an optional error; neither setter clears the other.
     */
    public static class DataModel {

        private @Nullable MetadataModel preview;

        private @Nullable PreviewErrorModel previewError;

        public @Nullable MetadataModel getPreview() {
            return preview;
        }

        public void setPreview(@Nullable MetadataModel preview) {
            this.preview = preview;
        }

        public DataModel withPreview(@SuppressWarnings("hiding") @Nullable MetadataModel preview) {
            this.preview = preview;
            return this;
        }

        public @Nullable PreviewErrorModel getPreviewError() {
            return previewError;
        }

        public void setPreviewError(@Nullable PreviewErrorModel previewError) {
            this.previewError = previewError;
        }

        public DataModel withPreviewError(@SuppressWarnings("hiding") @Nullable PreviewErrorModel previewError) {
            this.previewError = previewError;
            return this;
        }

        /**
         * Error details: name goes through the null check, while code is a primitive int that
         * reads 0 until set, so 0 cannot be told apart from never assigned.
         */
        public static class PreviewErrorModel {

            private String name;

            private int code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                CodegenUtils.requireNonNull(name, "'name' must not be null!");
                this.name = name;
            }

            public PreviewErrorModel withName(@SuppressWarnings("hiding") String name) {
                CodegenUtils.requireNonNull(name, "'name' must not be null!");
                this.name = name;
                return this;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public PreviewErrorModel withCode(@SuppressWarnings("hiding") int code) {
                this.code = code;
                return this;
            }

        }

    }

}
