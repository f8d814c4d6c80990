/*
 * Holds the optional details of a file from a collection listing. The constructor takes plain
 * nullable values and turns each into an Option, so the getters return none rather than null.
 */
package com.atlassian.media.client.api.entity;

import com.atlassian.fugue.Option;

/**
 * What a collection listing tells of a file. Each value is none when the listing left it out.
 */
public final class FileDetails
{
    private final Option<String> name;
    private final Option<String> mimeType;
    private final Option<String> mediaType;
    private final Option<String> processingStatus;
    private final Option<Long> size;

    public FileDetails(final String name, final String mimeType, final String mediaType,
                       final String processingStatus, final Long size)
    {
        this.name = Option.option(name);
        this.mimeType = Option.option(mimeType);
        this.mediaType = Option.option(mediaType);
        this.processingStatus = Option.option(processingStatus);
        // Size is taken as a boxed Long so that a missing size can be null and become none. A size
        // of 0 is a real value and gives some(0).
        this.size = Option.option(size);
    }

    public Option<String> getName()
    {
        return name;
    }

    public Option<String> getMimeType()
    {
        return mimeType;
    }

    public Option<String> getMediaType()
    {
        return mediaType;
    }

    public Option<String> getProcessingStatus()
    {
        return processingStatus;
    }

    public Option<Long> getSize()
    {
        return size;
    }
}
