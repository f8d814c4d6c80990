package com.atlassian.media.client.api.entity;

import java.util.Objects;

/**
 * Names a chunk by its content: the SHA-1 of its bytes and their count.
 */
public final class ChunkETag
{
    private final String hash;
    private final int length;

    public ChunkETag(final String hash, final int length)
    {
        this.hash = Objects.requireNonNull(hash);
        this.length = length;
    }

    public String getHash()
    {
        return hash;
    }

    public int getLength()
    {
        return length;
    }

    /**
     * The form the service uses in paths and lists: "&lt;sha1&gt;-&lt;length&gt;".
     */
    @Override
    public String toString()
    {
        return hash + "-" + length;
    }
}
