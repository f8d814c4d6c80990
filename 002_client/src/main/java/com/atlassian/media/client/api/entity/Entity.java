/*
 * Holds a file's metadata as set at construction. Only id and the artifacts map must be non-null.
 * mimeType, mediaType, name and processingStatus may be null and come back from the getters as
 * given.
 */
package com.atlassian.media.client.api.entity;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * A file's metadata: its id, types, name, processing status, size in bytes and artifacts.
 */
public final class Entity
{
    private final String id;
    private final String mimeType;
    private final String mediaType;
    private final String name;
    private final String processingStatus;
    private final long size;
    private final Map<String, Object> artifacts;

    public Entity(final String id, final String mimeType, final String mediaType, final String name,
                  final String processingStatus, final long size, final Map<String, ?> artifacts)
    {
        this.id = Objects.requireNonNull(id);
        this.mimeType = mimeType;
        this.mediaType = mediaType;
        this.name = name;
        this.processingStatus = processingStatus;
        this.size = size;
        // The wrapper makes the map read-only through getArtifacts, but changes to the caller's
        // own map still show through. Wrapping also widens the Map<String, ?> parameter to the
        // Map<String, Object> field type.
        this.artifacts = Collections.unmodifiableMap(Objects.requireNonNull(artifacts));
    }

    public String getId()
    {
        return id;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    public String getName()
    {
        return name;
    }

    public String getProcessingStatus()
    {
        return processingStatus;
    }

    public long getSize()
    {
        return size;
    }

    /**
     * Each artifact's name mapped to what the service tells of it.
     */
    public Map<String, Object> getArtifacts()
    {
        return artifacts;
    }

    @Override
    public String toString()
    {
        // Leaves out mediaType, processingStatus and artifacts. A null name or mimeType prints as
        // null inside the quotes.
        return "Entity{id='" + id + "', name='" + name + "', mimeType='" + mimeType + "', size=" + size + '}';
    }
}
