package com.atlassian.media.client.api.entity;

/**
 * Hash algorithms the service can compute over uploaded bytes. toString gives the wire form.
 */
public enum HashAlgorithm
{
    SHA1("sha1");

    private final String value;

    HashAlgorithm(final String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
