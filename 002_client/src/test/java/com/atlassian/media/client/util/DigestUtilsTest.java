package com.atlassian.media.client.util;

import java.nio.ByteBuffer;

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

    @Test
    public void sha1OfABuffersRemainingBytesLeavesItsPosition()
    {
        final ByteBuffer buffer = ByteBuffer.wrap("XYZabc".getBytes());
        buffer.position(3);
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", DigestUtils.generateSha1Hash(buffer));
        assertEquals(3, buffer.position());
    }
}
