package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * A stored link: the posted url and metadata with the id the service gave it. id and url are
 * checked on write; metadata and createdAt may stay null.
 */
public class LinkModel {

    private UUID id;

    private String url;

    private @Nullable MetadataModel metadata;

    /**
     * Boxed so that an unset time stays null and can be told apart from 0.
     */
    private @Nullable Long createdAt;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        CodegenUtils.requireNonNull(id, "'id' must not be null!");
        this.id = id;
    }

    public LinkModel withId(@SuppressWarnings("hiding") UUID id) {
        CodegenUtils.requireNonNull(id, "'id' must not be null!");
        this.id = id;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        CodegenUtils.requireNonNull(url, "'url' must not be null!");
        this.url = url;
    }

    public LinkModel withUrl(@SuppressWarnings("hiding") String url) {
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

    public LinkModel withMetadata(@SuppressWarnings("hiding") @Nullable MetadataModel metadata) {
        this.metadata = metadata;
        return this;
    }

    public @Nullable Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(@Nullable Long createdAt) {
        this.createdAt = createdAt;
    }

    public LinkModel withCreatedAt(@SuppressWarnings("hiding") @Nullable Long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

}
