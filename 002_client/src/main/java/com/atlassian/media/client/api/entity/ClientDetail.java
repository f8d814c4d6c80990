package com.atlassian.media.client.api.entity;

import java.util.Objects;

/**
 * A client's name and description, as given when it was registered.
 */
public final class ClientDetail
{
    private final String name;
    private final String description;

    public ClientDetail(final String name, final String description)
    {
        this.name = Objects.requireNonNull(name);
        this.description = Objects.requireNonNull(description);
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }
}
