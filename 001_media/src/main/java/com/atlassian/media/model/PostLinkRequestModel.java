/*
 * Describes posting a single link: a url checked through CodegenUtils.requireNonNull on each
 * write, plus an optional MetadataModel stored without a check. Both start null, and the
 * with-methods return the same instance for chaining.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import javax.annotation.Nullable;

public class PostLinkRequestModel {

    private String url;

    /**
     * Shared by reference, so later edits to the passed MetadataModel show up in this request.
     */
    private @Nullable MetadataModel metadata;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        CodegenUtils.requireNonNull(url, "'url' must not be null!");
        this.url = url;
    }

    public PostLinkRequestModel withUrl(@SuppressWarnings("hiding") String url) {
        CodegenUtils.requireNonNull(url, "'url' must not be null!");
        this.url = url;
        return this;
    }

    public @Nullable MetadataModel getMetadata() {
        return metadata;
    }

    public void setMetadata(@Nullable MetadataModel metadata) {
        this.metadata = metadata;
    }

    public PostLinkRequestModel withMetadata(@SuppressWarnings("hiding") @Nullable MetadataModel metadata) {
        this.metadata = metadata;
        return this;
    }

}
