package com.atlassian.media.client.util;

import com.atlassian.media.client.api.entity.CollectionItem;
import com.atlassian.media.client.api.entity.CollectionItemFileWithDetails;
import com.atlassian.media.client.api.entity.FileDetails;

import java.util.List;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Jackson annotations for the api entities, kept here so the entities need none. Each mixin's
 * constructor matches its target's and names the JSON field of each parameter.
 */
public final class JacksonDeserializationMixins
{
    private JacksonDeserializationMixins()
    {
    }

    /**
     * An item's "type" field picks its class: "file" is a file with details.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
    @JsonSubTypes({@JsonSubTypes.Type(value = CollectionItemFileWithDetails.class, name = "file")})
    public abstract static class CollectionItemJson
    {
    }

    public abstract static class CollectionItemFileWithDetailsJson
    {
        @JsonCreator
        CollectionItemFileWithDetailsJson(@JsonProperty("id") final String id,
                                          @JsonProperty("occurrenceKey") final String occurrenceKey,
                                          @JsonProperty("details") final FileDetails details)
        {
        }
    }

    public abstract static class FileDetailsJson
    {
        @JsonCreator
        FileDetailsJson(@JsonProperty("name") final String name,
                        @JsonProperty("mimeType") final String mimeType,
                        @JsonProperty("mediaType") final String mediaType,
                        @JsonProperty("processingStatus") final String processingStatus,
                        @JsonProperty("size") final Long size)
        {
        }
    }

    public abstract static class CollectionItemsJson
    {
        @JsonCreator
        CollectionItemsJson(@JsonProperty("contents") final List<CollectionItem> contents,
                            @JsonProperty("nextInclusiveStartKey") final String nextInclusiveStartKey)
        {
        }
    }

    /**
     * Picker credentials are read field by field, since expiresIn comes in seconds; this only lets
     * unknown fields pass.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public abstract static class UserCredentialsForPickerJson
    {
    }
}
