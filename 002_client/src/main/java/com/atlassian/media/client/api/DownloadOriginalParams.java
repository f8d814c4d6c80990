/*
 * Holds the values for a signed download URL of one file's original. It is built through a Builder
 * that requires the identity and file id when the builder is created. The builder keeps the four
 * optional values as nullable fields, and the private constructor wraps each with
 * Optional.ofNullable, so anything never set reads back as Optional.empty(). Each build call makes
 * a new object from the builder's current values, and later builder calls do not change objects
 * already built.
 */
package com.atlassian.media.client.api;

import com.atlassian.media.client.api.entity.ClientIdentity;

import java.time.Duration;
import java.util.Objects;
import java.util.Optional;

/**
 * What a signed download URL of a file's original content carries: how long its token lasts,
 * whether the content is sent as an attachment (dl), the file name to give it and the max-age to
 * cache it. Unset values are left out of the URL.
 */
public final class DownloadOriginalParams
{
    private final ClientIdentity identity;
    private final String fileId;
    private final Optional<Duration> expirationTime;
    private final Optional<Boolean> download;
    private final Optional<String> filename;
    private final Optional<Long> maxAge;

    private DownloadOriginalParams(final Builder builder)
    {
        this.identity = builder.identity;
        this.fileId = builder.fileId;
        // Wrapping here turns the builder's null into empty, so these getters never return null.
        this.expirationTime = Optional.ofNullable(builder.expirationTime);
        this.download = Optional.ofNullable(builder.download);
        this.filename = Optional.ofNullable(builder.filename);
        this.maxAge = Optional.ofNullable(builder.maxAge);
    }

    public static Builder builder(final ClientIdentity identity, final String fileId)
    {
        return new Builder(identity, fileId);
    }

    public ClientIdentity getIdentity()
    {
        return identity;
    }

    public String getFileId()
    {
        return fileId;
    }

    public Optional<Duration> getExpirationTime()
    {
        return expirationTime;
    }

    public Optional<Boolean> getDownload()
    {
        return download;
    }

    public Optional<String> getFilename()
    {
        return filename;
    }

    /**
     * In seconds.
     */
    public Optional<Long> getMaxAge()
    {
        return maxAge;
    }

    public static final class Builder
    {
        private final ClientIdentity identity;
        private final String fileId;
        private Duration expirationTime;
        private Boolean download;
        private String filename;
        private Long maxAge;

        private Builder(final ClientIdentity identity, final String fileId)
        {
            // Objects.requireNonNull throws NullPointerException here, so a builder can never
            // exist without both values.
            this.identity = Objects.requireNonNull(identity);
            this.fileId = Objects.requireNonNull(fileId);
        }

        public Builder expirationTime(final Duration expirationTime)
        {
            this.expirationTime = Objects.requireNonNull(expirationTime);
            return this;
        }

        public Builder download(final boolean download)
        {
            // The primitive is boxed into a non-null Boolean, so download(false) gives
            // Optional.of(false) rather than empty.
            this.download = download;
            return this;
        }

        public Builder filename(final String filename)
        {
            this.filename = Objects.requireNonNull(filename);
            return this;
        }

        public Builder maxAge(final long maxAgeSeconds)
        {
            // Boxed from a primitive, so maxAge(0) yields Optional.of(0L), not empty.
            this.maxAge = maxAgeSeconds;
            return this;
        }

        public DownloadOriginalParams build()
        {
            return new DownloadOriginalParams(this);
        }
    }
}
