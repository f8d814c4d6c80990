package com.atlassian.media.client.api.entity;

/**
 * The kinds of item a collection holds. toString gives the wire form.
 */
public enum CollectionItemType
{
    FILE("file");

    private final String value;

    CollectionItemType(final String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
