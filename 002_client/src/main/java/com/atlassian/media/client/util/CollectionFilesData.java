/*
 * Holds the data object of a collection listing so Jackson can unwrap the envelope, and callers
 * take the items from getData.
 */
package com.atlassian.media.client.util;

import com.atlassian.media.client.api.entity.CollectionItems;

import java.util.Objects;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The envelope of a collection listing: {"data":{"contents":[...],"nextInclusiveStartKey":...}}.
 */
public class CollectionFilesData
{
    private final CollectionItems data;

    @JsonCreator
    public CollectionFilesData(@JsonProperty("data") final CollectionItems data)
    {
        // A missing or null data field fails construction.
        this.data = Objects.requireNonNull(data);
    }

    public CollectionItems getData()
    {
        return data;
    }
}
