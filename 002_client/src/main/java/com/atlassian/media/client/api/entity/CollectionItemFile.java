package com.atlassian.media.client.api.entity;

import java.util.Objects;

/**
 * A file in a collection. The occurrence key tells apart several occurrences of one file.
 */
public class CollectionItemFile extends CollectionItem
{
    private final String id;
    private final String occurrenceKey;

    public CollectionItemFile(final String id, final String occurrenceKey)
    {
        super(CollectionItemType.FILE);
        this.id = Objects.requireNonNull(id);
        this.occurrenceKey = Objects.requireNonNull(occurrenceKey);
    }

    public String getId()
    {
        return id;
    }

    public String getOccurrenceKey()
    {
        return occurrenceKey;
    }
}
