package com.atlassian.media.client.api.entity;

/**
 * An inclusive range of byte positions, first to last, as an http Range header names it.
 */
public final class ByteRange
{
    private final long first;
    private final long last;

    /**
     * @throws IllegalArgumentException if first is negative or last is before first
     */
    public ByteRange(final long first, final long last)
    {
        if (first < 0 || last < first)
        {
            throw new IllegalArgumentException("Invalid range " + first + "-" + last);
        }
        this.first = first;
        this.last = last;
    }

    /**
     * For example, the first 100 bytes give "0-99".
     */
    public String getSpecifier()
    {
        return first + "-" + last;
    }
}
