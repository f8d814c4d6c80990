package com.atlassian.media.client.api;

import com.atlassian.fugue.Option;

import java.util.Objects;

/**
 * Conditions an upload must meet before a file is made from it: its size in bytes and its hash.
 * Unset conditions are not checked.
 */
public final class CreateFileConditions
{
    private final Option<Long> expectedFileSize;
    private final Option<String> expectedFileHash;

    private CreateFileConditions(final Option<Long> expectedFileSize, final Option<String> expectedFileHash)
    {
        this.expectedFileSize = expectedFileSize;
        this.expectedFileHash = expectedFileHash;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public Option<Long> getExpectedFileSize()
    {
        return expectedFileSize;
    }

    public Option<String> getExpectedFileHash()
    {
        return expectedFileHash;
    }

    public static final class Builder
    {
        private Option<Long> expectedFileSize = Option.none();
        private Option<String> expectedFileHash = Option.none();

        private Builder()
        {
        }

        public Builder expectedFileSize(final long expectedFileSize)
        {
            this.expectedFileSize = Option.some(expectedFileSize);
            return this;
        }

        /**
         * The hash in the form the service reports for a file.
         */
        public Builder expectedFileHash(final String expectedFileHash)
        {
            this.expectedFileHash = Option.some(Objects.requireNonNull(expectedFileHash));
            return this;
        }

        public CreateFileConditions build()
        {
            return new CreateFileConditions(expectedFileSize, expectedFileHash);
        }
    }
}
