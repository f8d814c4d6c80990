/*
 * Checks that generateSha1Hash hashes only the first length bytes, here "abc" out of "abcXYZ", and
 * returns them as lowercase hex.
 */
package com.atlassian.media.client.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DigestUtilsTest
{
    @Test
    public void sha1OfTheFirstLengthBytes()
    {
        final byte[] data = "abcXYZ".getBytes();
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", DigestUtils.generateSha1Hash(data, 3));
    }
}
