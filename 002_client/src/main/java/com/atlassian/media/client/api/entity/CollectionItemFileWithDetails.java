package com.atlassian.media.client.api.entity;

import java.util.Objects;

/**
 * A file in a collection as a listing returns it, with the file's details.
 */
public class CollectionItemFileWithDetails extends CollectionItemFile
{
    private final FileDetails details;

    public CollectionItemFileWithDetails(final String id, final String occurrenceKey, final FileDetails details)
    {
        super(id, occurrenceKey);
        this.details = Objects.requireNonNull(details);
    }

    public FileDetails getDetails()
    {
        return details;
    }
}
