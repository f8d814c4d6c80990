/*
 * Holds the file ids and new names for a batch rename, each Entry pairing one id with one name,
 * both required to be non-null. The list is wrapped as an unmodifiable view, so changes the caller
 * makes to its own list still show through.
 */
package com.atlassian.media.client.api;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * New names for several files, sent as {"files":[{"fileId":..,"name":..}]}.
 */
public final class RenameFilesBatchRequest
{
    public final List<Entry> files;

    public RenameFilesBatchRequest(final List<Entry> files)
    {
        this.files = Collections.unmodifiableList(Objects.requireNonNull(files));
    }

    public List<Entry> getFiles()
    {
        return files;
    }

    public static final class Entry
    {
        private final String fileId;
        private final String name;

        public Entry(final String fileId, final String name)
        {
            // A null id or name fails here with NullPointerException, before any request is built.
            this.fileId = Objects.requireNonNull(fileId);
            this.name = Objects.requireNonNull(name);
        }

        public String getFileId()
        {
            return fileId;
        }

        public String getName()
        {
            return name;
        }
    }
}
