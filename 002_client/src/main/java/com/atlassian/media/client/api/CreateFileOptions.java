/*
 * Holds three optional settings for creating a file, built only through its Builder because the
 * constructor is private. Each builder field starts as Option.none(), and a setter replaces it
 * with Option.some, so the built object reports none for anything never set. The built object has
 * final fields and no setters. build can be called repeatedly, and each call takes the builder's
 * current three values.
 */
package com.atlassian.media.client.api;

import com.atlassian.fugue.Option;

import java.time.Instant;
import java.util.Objects;

/**
 * Options for creating a file: when it expires, whether to skip conversions, and the collection to
 * add it to. Each is left out of the request when unset.
 */
public final class CreateFileOptions
{
    private final Option<Instant> expireAfter;
    private final Option<Boolean> skipConversions;
    private final Option<String> collection;

    private CreateFileOptions(final Option<Instant> expireAfter, final Option<Boolean> skipConversions,
                              final Option<String> collection)
    {
        this.expireAfter = expireAfter;
        this.skipConversions = skipConversions;
        this.collection = collection;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public Option<Instant> getExpireAfter()
    {
        return expireAfter;
    }

    public Option<Boolean> getSkipConversions()
    {
        return skipConversions;
    }

    public Option<String> getCollection()
    {
        return collection;
    }

    public static final class Builder
    {
        private Option<Instant> expireAfter = Option.none();
        private Option<Boolean> skipConversions = Option.none();
        private Option<String> collection = Option.none();

        private Builder()
        {
        }

        public Builder expireAfter(final Instant expireAfter)
        {
            // Objects.requireNonNull throws NullPointerException on null, so Option.some never
            // wraps null. Calling this again overwrites the first value.
            this.expireAfter = Option.some(Objects.requireNonNull(expireAfter));
            return this;
        }

        public Builder skipConversions(final boolean skipConversions)
        {
            // The parameter is a primitive boolean, so skipConversions(false) yields some(false),
            // which is distinct from the none of an unset builder.
            this.skipConversions = Option.some(skipConversions);
            return this;
        }

        public Builder collection(final String collection)
        {
            this.collection = Option.some(Objects.requireNonNull(collection));
            return this;
        }

        public CreateFileOptions build()
        {
            return new CreateFileOptions(expireAfter, skipConversions, collection);
        }
    }
}
