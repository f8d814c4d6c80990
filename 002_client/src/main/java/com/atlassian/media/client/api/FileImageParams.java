/*
 * Carries what an image request needs: the client identity, the file id, and optional width,
 * height and fit mode. The Builder takes the identity and file id up front and rejects null for
 * either. It then collects width, height and mode as nullable values, and build hands the builder
 * to the private constructor. The constructor wraps each nullable value in Optional, so the
 * getters return empty rather than null. An instance has no setters, so it is fixed once built,
 * and later calls on the same builder do not reach instances already built.
 */
package com.atlassian.media.client.api;

import com.atlassian.media.client.api.entity.ClientIdentity;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * What to ask for an image of a file: the size and how the image fits it. Unset values are left
 * out of the request.
 */
public final class FileImageParams
{
    /**
     * How the image is fitted to the asked size.
     */
    public enum ImageMode
    {
        /**
         * The wire values are lowercase strings kept apart from the constant names, so renaming a
         * constant does not change what is sent.
         */
        CROP("crop"),
        FIT("fit");

        private final String parameterValue;

        ImageMode(final String parameterValue)
        {
            this.parameterValue = parameterValue;
        }

        /**
         * The value sent as the mode query parameter.
         */
        public String parameterValue()
        {
            return parameterValue;
        }
    }

    private final ClientIdentity identity;
    private final String fileId;
    private final Optional<Integer> width;
    private final Optional<Integer> height;
    private final Optional<ImageMode> imageMode;

    private FileImageParams(final Builder builder)
    {
        this.identity = builder.identity;
        this.fileId = builder.fileId;
        // Optional.ofNullable turns a builder field left null into Optional.empty. A width of 0 or
        // a negative width is kept as given, because no range is checked here.
        this.width = Optional.ofNullable(builder.width);
        this.height = Optional.ofNullable(builder.height);
        this.imageMode = Optional.ofNullable(builder.imageMode);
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

    public Optional<Integer> getWidth()
    {
        return width;
    }

    public Optional<Integer> getHeight()
    {
        return height;
    }

    public Optional<ImageMode> getImageMode()
    {
        return imageMode;
    }

    public static final class Builder
    {
        private final ClientIdentity identity;
        private final String fileId;
        private Integer width;
        private Integer height;
        private ImageMode imageMode;

        private Builder(final ClientIdentity identity, final String fileId)
        {
            // A null identity or file id fails here with NullPointerException, when builder() is
            // called, not later at build.
            this.identity = Objects.requireNonNull(identity);
            this.fileId = Objects.requireNonNull(fileId);
        }

        /**
         * Null leaves the width unset.
         */
        public Builder width(@Nullable final Integer width)
        {
            this.width = width;
            return this;
        }

        /**
         * Null leaves the height unset.
         */
        public Builder height(@Nullable final Integer height)
        {
            this.height = height;
            return this;
        }

        /**
         * Null leaves the mode unset, as with width and height. A later call replaces an earlier
         * one.
         */
        public Builder imageMode(@Nullable final ImageMode imageMode)
        {
            this.imageMode = imageMode;
            return this;
        }

        /**
         * Can be called more than once. Each call returns a new instance that reads the builder's
         * values at that moment.
         */
        public FileImageParams build()
        {
            return new FileImageParams(this);
        }
    }
}
