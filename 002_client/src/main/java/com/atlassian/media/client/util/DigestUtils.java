package com.atlassian.media.client.util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides some digest methods.
 */
public class DigestUtils
{
    private static final Logger log = LoggerFactory.getLogger(DigestUtils.class);

    /**
     * Generate a SHA-1 hash for a given byte array, only first length bytes of the array will be used.
     *
     * @param data the byte array should not be null
     * @param length the portion of data that will be used to create the hash, startFrom index 0
     * @return a sha-1 hash's string representation
     * @throws java.lang.NullPointerException if data is null
     * @throws java.lang.IllegalArgumentException when length is negative
     * @throws java.lang.IllegalStateException if no SHA-1 digest provider is available
     */
    public static String generateSha1Hash(final byte[] data, final int length)
    {
        Objects.requireNonNull(data);
        // A length of 0 is allowed and hashes no bytes. A length past data.length is not checked
        // here; MessageDigest.update then throws IllegalArgumentException.
        if (length < 0)
        {
            throw new IllegalArgumentException("Length should not be negative");
        }

        final MessageDigest digest;
        try
        {
            // A fresh digest per call, since MessageDigest instances hold state and are not
            // thread-safe.
            digest = MessageDigest.getInstance("SHA-1");
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException("Cannot get SHA-1 digest provider", e);
        }
        digest.update(data, 0, length);
        // Lowercase hex, always 40 characters for the 20-byte SHA-1 result.
        return Hex.encodeHexString(digest.digest());
    }

    /**
     * Generate a SHA-1 hash of a buffer's remaining bytes. The buffer's position is left where it was.
     *
     * @param data the buffer should not be null
     * @return a sha-1 hash's string representation
     * @throws java.lang.NullPointerException if data is null
     */
    public static String generateSha1Hash(final ByteBuffer data)
    {
        // A duplicate has its own position, so copying from it moves nothing here.
        final byte[] bytes = new byte[Objects.requireNonNull(data).remaining()];
        data.duplicate().get(bytes);
        return generateSha1Hash(bytes, bytes.length);
    }
}
