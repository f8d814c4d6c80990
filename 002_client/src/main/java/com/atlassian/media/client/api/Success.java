package com.atlassian.media.client.api;

/**
 * The result of a call that succeeded; null for calls that return nothing.
 */
public final class Success<T>
{
    private final T result;

    public Success(final T result)
    {
        this.result = result;
    }

    public T getResult()
    {
        return result;
    }
}
