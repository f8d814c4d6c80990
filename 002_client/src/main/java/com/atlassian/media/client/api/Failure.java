package com.atlassian.media.client.api;

import com.atlassian.fugue.Option;

import java.util.Objects;

/**
 * Why a call failed: a reason, and the http status, message and cause where there are any.
 */
public final class Failure
{
    public enum Reason
    {
        /** The server answered 404. */
        FILE_NOT_FOUND,
        /** The server answered a status other than the one expected. */
        BAD_STATUS,
        /** The request or its response could not be carried, e.g. no server answered. */
        TRANSPORT_ERROR,
        /** The request could not be built or signed. */
        SERIALIZATION_ERROR
    }

    private final Reason reason;
    private final Option<Integer> httpStatusCode;
    private final Option<String> message;
    private final Option<Throwable> cause;

    private Failure(final Builder builder)
    {
        this.reason = builder.reason;
        this.httpStatusCode = builder.httpStatusCode;
        this.message = builder.message;
        this.cause = builder.cause;
    }

    public static Builder builder(final Reason reason)
    {
        return new Builder(reason);
    }

    public Reason getReason()
    {
        return reason;
    }

    public Option<Integer> getHttpStatusCode()
    {
        return httpStatusCode;
    }

    public Option<String> getMessage()
    {
        return message;
    }

    public Option<Throwable> getCause()
    {
        return cause;
    }

    @Override
    public String toString()
    {
        return "Failure{reason=" + reason + ", httpStatusCode=" + httpStatusCode + ", message=" + message
                + ", cause=" + cause + '}';
    }

    public static final class Builder
    {
        private final Reason reason;
        private Option<Integer> httpStatusCode = Option.none();
        private Option<String> message = Option.none();
        private Option<Throwable> cause = Option.none();

        private Builder(final Reason reason)
        {
            this.reason = Objects.requireNonNull(reason);
        }

        public Builder httpStatusCode(final int httpStatusCode)
        {
            this.httpStatusCode = Option.some(httpStatusCode);
            return this;
        }

        /**
         * A null message leaves none.
         */
        public Builder message(final String message)
        {
            this.message = Option.option(message);
            return this;
        }

        public Builder cause(final Throwable cause)
        {
            this.cause = Option.option(cause);
            return this;
        }

        public Failure build()
        {
            return new Failure(this);
        }
    }
}
