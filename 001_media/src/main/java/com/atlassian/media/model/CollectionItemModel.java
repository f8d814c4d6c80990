/*
 * Describes one item in a collection: its type, id and occurrence key, plus an optional source
 * collection name and insertion time. Each field has a setter and a chainable with method that
 * behave the same; type, id and occurrenceKey go through CodegenUtils.requireNonNull, while
 * sourceCollection and insertedAt accept null.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

import java.util.UUID;

import javax.annotation.Nullable;

public class CollectionItemModel {
    private String type;
    @Nullable
    private String sourceCollection;
    private UUID id;
    private String occurrenceKey;
    /**
     * A boxed Integer, so null means no value was given, distinct from 0.
     */
    @Nullable
    private Integer insertedAt;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        CodegenUtils.requireNonNull(type, "'type' must not be null!");
        this.type = type;
    }

    public CollectionItemModel withType(String type) {
        CodegenUtils.requireNonNull(type, "'type' must not be null!");
        this.type = type;
        return this;
    }

    @Nullable
    public String getSourceCollection() {
        return sourceCollection;
    }

    /**
     * Null is accepted and replaces any earlier value.
     */
    public void setSourceCollection(@Nullable String sourceCollection) {
        this.sourceCollection = sourceCollection;
    }

    public CollectionItemModel withSourceCollection(@Nullable String sourceCollection) {
        this.sourceCollection = sourceCollection;
        return this;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        CodegenUtils.requireNonNull(id, "'id' must not be null!");
        this.id = id;
    }

    /**
     * Same check as setId; the only difference is that this form returns the item for chaining.
     */
    public CollectionItemModel withId(UUID id) {
        CodegenUtils.requireNonNull(id, "'id' must not be null!");
        this.id = id;
        return this;
    }

    public String getOccurrenceKey() {
        return occurrenceKey;
    }

    public void setOccurrenceKey(String occurrenceKey) {
        CodegenUtils.requireNonNull(occurrenceKey, "'occurrenceKey' must not be null!");
        this.occurrenceKey = occurrenceKey;
    }

    public CollectionItemModel withOccurrenceKey(String occurrenceKey) {
        CodegenUtils.requireNonNull(occurrenceKey, "'occurrenceKey' must not be null!");
        this.occurrenceKey = occurrenceKey;
        return this;
    }

    @Nullable
    public Integer getInsertedAt() {
        return insertedAt;
    }

    public void setInsertedAt(@Nullable Integer insertedAt) {
        this.insertedAt = insertedAt;
    }

    /**
     * Returning this lets calls chain, e.g. new
     * CollectionItemModel().withType(t).withId(id).withOccurrenceKey(k).
     */
    public CollectionItemModel withInsertedAt(@Nullable Integer insertedAt) {
        this.insertedAt = insertedAt;
        return this;
    }
}
