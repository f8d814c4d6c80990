package com.atlassian.media.client.api.entity;

import java.util.Objects;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An upload session: bytes sent to it become a file when one is created from it. created and
 * expires are as the service gives them.
 */
public final class Upload
{
    private final String id;
    private final long created;
    private final long expires;

    @JsonCreator
    public Upload(@JsonProperty("id") final String id, @JsonProperty("created") final long created,
                  @JsonProperty("expires") final long expires)
    {
        this.id = Objects.requireNonNull(id);
        this.created = created;
        this.expires = expires;
    }

    public String getId()
    {
        return id;
    }

    public long getCreated()
    {
        return created;
    }

    public long getExpires()
    {
        return expires;
    }
}
