/*
 * Wraps the reply to a batch post as a nullable list of LinkModel with no checks, so callers must
 * handle a null list as well as an empty one.
 */
package com.atlassian.media.model;

import java.util.List;

import javax.annotation.Nullable;

public class PostLinkBatchResponseModel {

    private @Nullable List<LinkModel> data;

    public @Nullable List<LinkModel> getData() {
        return data;
    }

    public void setData(@Nullable List<LinkModel> data) {
        this.data = data;
    }

    public PostLinkBatchResponseModel withData(@SuppressWarnings("hiding") @Nullable List<LinkModel> data) {
        this.data = data;
        return this;
    }

}
