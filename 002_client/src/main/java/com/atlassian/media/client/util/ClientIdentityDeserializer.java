/*
 * Turns a client record's JSON into a ClientIdentity by reading the whole value as a tree and
 * picking fields by path, so field order and unknown fields in the record do not matter.
 */
package com.atlassian.media.client.util;

import com.atlassian.media.client.api.entity.ClientDetail;
import com.atlassian.media.client.api.entity.ClientIdentity;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

/**
 * Reads a client's record, {"data":{"id","key",...,"details":{"name","description"}}}, into a
 * ClientIdentity whose secret key is the record's key. A missing name or description reads as "".
 */
public class ClientIdentityDeserializer extends JsonDeserializer<ClientIdentity>
{
    @Override
    public ClientIdentity deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException
    {
        final JsonNode data = jp.readValueAsTree().path("data");
        // path never returns null, so a missing data object still reaches these checks; an absent
        // or numeric id fails here instead of producing a null id.
        if (!data.path("id").isTextual())
        {
            throw ctxt.mappingException("Missing data/id");
        }
        if (!data.path("key").isTextual())
        {
            throw ctxt.mappingException("Missing data/key");
        }
        // Missing details still give a node, so the two reads below need no null check.
        final JsonNode details = data.path("details");
        return new ClientIdentity(
                data.path("id").getTextValue(),
                data.path("key").getTextValue(),
                new ClientDetail(details.path("name").asText(), details.path("description").asText()));
    }
}
