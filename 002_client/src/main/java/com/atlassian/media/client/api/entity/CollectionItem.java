/*
 * Base for collection items. It records each item's type, which a subclass passes to the
 * constructor and which may not be null.
 */
package com.atlassian.media.client.api.entity;

import java.util.Objects;

/**
 * An item of a collection.
 */
public abstract class CollectionItem
{
    private final CollectionItemType type;

    protected CollectionItem(final CollectionItemType type)
    {
        this.type = Objects.requireNonNull(type);
    }

    public CollectionItemType getType()
    {
        return type;
    }
}
