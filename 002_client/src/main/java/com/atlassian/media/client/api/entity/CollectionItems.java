package com.atlassian.media.client.api.entity;

import com.atlassian.fugue.Option;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One page of a collection's items, and the key that starts the next page if there is one.
 */
public final class CollectionItems
{
    private final List<CollectionItem> contents;
    private final Option<String> nextInclusiveStartKey;

    /**
     * A null nextInclusiveStartKey means this is the last page.
     */
    public CollectionItems(final List<CollectionItem> contents, final String nextInclusiveStartKey)
    {
        this.contents = Collections.unmodifiableList(Objects.requireNonNull(contents));
        this.nextInclusiveStartKey = Option.option(nextInclusiveStartKey);
    }

    public List<CollectionItem> getContents()
    {
        return contents;
    }

    public Option<String> getNextInclusiveStartKey()
    {
        return nextInclusiveStartKey;
    }
}
