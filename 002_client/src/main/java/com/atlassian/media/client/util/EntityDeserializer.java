/*
 * Builds an Entity from a file record read as a tree, taking the text fields through textOrNull,
 * size as a number and artifacts as a generic map.
 */
package com.atlassian.media.client.util;

import com.atlassian.media.client.api.entity.Entity;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

/**
 * Reads a file's record, {"data":{"id","mimeType","mediaType","name","processingStatus","size",
 * "artifacts",...}}, into an Entity. Only id is required; a missing size reads as 0.
 */
public class EntityDeserializer extends JsonDeserializer<Entity>
{
    @Override
    public Entity deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException
    {
        final JsonNode data = jp.readValueAsTree().path("data");
        if (!data.path("id").isTextual())
        {
            throw ctxt.mappingException("Missing data/id");
        }
        final JsonNode artifactsNode = data.path("artifacts");
        // Artifacts go through the parser's codec into a plain map only when they are a JSON
        // object; an array, a string or an absent field yields an empty map, never null.
        @SuppressWarnings("unchecked")
        final Map<String, Object> artifacts = artifactsNode.isObject()
                ? jp.getCodec().treeToValue(artifactsNode, Map.class)
                : Collections.<String, Object>emptyMap();
        return new Entity(
                data.path("id").getTextValue(),
                textOrNull(data.path("mimeType")),
                textOrNull(data.path("mediaType")),
                textOrNull(data.path("name")),
                textOrNull(data.path("processingStatus")),
                data.path("size").asLong(),
                artifacts);
    }

    /**
     * Gives the string only for a text node, so an absent, null or numeric field becomes null
     * rather than its text form; for example a mimeType of 5 reads as null, not "5".
     */
    static String textOrNull(final JsonNode node)
    {
        return node.isTextual() ? node.getTextValue() : null;
    }
}
