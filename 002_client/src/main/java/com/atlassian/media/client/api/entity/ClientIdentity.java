/*
 * Holds a registered client's id, secret key and detail, all required to be non-null at
 * construction and fixed after.
 */
package com.atlassian.media.client.api.entity;

import java.util.Objects;

/**
 * A registered client: its id and the secret key it signs its tokens with.
 */
public final class ClientIdentity
{
    private final String clientId;
    private final String secretKey;
    private final ClientDetail detail;

    public ClientIdentity(final String clientId, final String secretKey, final ClientDetail detail)
    {
        this.clientId = Objects.requireNonNull(clientId);
        // No toString is overridden, so printing an instance shows the default class-and-hash
        // form, not the key.
        this.secretKey = Objects.requireNonNull(secretKey);
        this.detail = Objects.requireNonNull(detail);
    }

    public String getClientId()
    {
        return clientId;
    }

    public String getSecretKey()
    {
        return secretKey;
    }

    public ClientDetail getDetail()
    {
        return detail;
    }
}
