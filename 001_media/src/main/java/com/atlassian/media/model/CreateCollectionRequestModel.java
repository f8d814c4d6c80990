package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

/**
 * Request body for a new collection. name is checked on write, but a new instance holds null until
 * it is set.
 */
public class CreateCollectionRequestModel {

    private String name;

    public CreateCollectionRequestModel withName(@SuppressWarnings("hiding") String name) {
        CodegenUtils.requireNonNull(name, "'name' must not be null!");
        this.name = name;
        return this;
    }

}
