package com.atlassian.media.client.api.entity;

import java.time.Duration;
import java.util.Objects;

/**
 * A client id and a token a user's picker session uses, and how long the token lasts.
 */
public final class UserCredentialsForPicker
{
    private final String clientId;
    private final String token;
    private final Duration expiresIn;

    public UserCredentialsForPicker(final String clientId, final String token, final Duration expiresIn)
    {
        this.clientId = Objects.requireNonNull(clientId);
        this.token = Objects.requireNonNull(token);
        this.expiresIn = Objects.requireNonNull(expiresIn);
    }

    public String getClientId()
    {
        return clientId;
    }

    public String getToken()
    {
        return token;
    }

    public Duration getExpiresIn()
    {
        return expiresIn;
    }
}
