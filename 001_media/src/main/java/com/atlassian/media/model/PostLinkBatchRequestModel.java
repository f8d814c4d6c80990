/*
 * Carries a batch of links to post, each item a required url with an optional occurrence key and
 * an optional MetadataModel. items and each url go through CodegenUtils.requireNonNull when
 * written, while the two optional fields take null. No constructor runs, so even the checked
 * fields are null until assigned. Each with-method changes and returns the same instance.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;

import javax.annotation.Nullable;

public class PostLinkBatchRequestModel {

    /**
     * Kept by reference; the check covers only the list itself, so elements inside it are not
     * examined here.
     */
    private List<ItemModel> items;

    public List<ItemModel> getItems() {
        return items;
    }

    public void setItems(List<ItemModel> items) {
        CodegenUtils.requireNonNull(items, "'items' must not be null!");
        this.items = items;
    }

    public PostLinkBatchRequestModel withItems(@SuppressWarnings("hiding") List<ItemModel> items) {
        CodegenUtils.requireNonNull(items, "'items' must not be null!");
        this.items = items;
        return this;
    }

    /**
     * One link in the batch; its metadata reuses MetadataModel, whose checks on type, url and
     * title apply only if that object was filled through its own writers.
     */
    public static class ItemModel {

        private String url;

        /**
         * Optional and unchecked; this class does nothing to keep keys unique across items.
         */
        private @Nullable String occurrenceKey;

        private @Nullable MetadataModel metadata;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            CodegenUtils.requireNonNull(url, "'url' must not be null!");
            this.url = url;
        }

        public ItemModel withUrl(@SuppressWarnings("hiding") String url) {
            CodegenUtils.requireNonNull(url, "'url' must not be null!");
            this.url = url;
            return this;
        }

        public @Nullable String getOccurrenceKey() {
            return occurrenceKey;
        }

        public void setOccurrenceKey(@Nullable String occurrenceKey) {
            this.occurrenceKey = occurrenceKey;
        }

        public ItemModel withOccurrenceKey(@SuppressWarnings("hiding") @Nullable String occurrenceKey) {
            this.occurrenceKey = occurrenceKey;
            return this;
        }

        public @Nullable MetadataModel getMetadata() {
            return metadata;
        }

        public void setMetadata(@Nullable MetadataModel metadata) {
            this.metadata = metadata;
        }

        public ItemModel withMetadata(@SuppressWarnings("hiding") @Nullable MetadataModel metadata) {
            this.metadata = metadata;
            return this;
        }

    }

}
