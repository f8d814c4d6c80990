/*
 * Drives the media client against the stub server set up by the base class, which supplies client,
 * identity and the helpers used here. The first test uploads one chunk from the prefix of a byte
 * array and one from the remaining bytes of a ByteBuffer. It then checks, downloads and joins
 * those chunks into a file. The other two tests fill upload sessions, once from a hashed stream
 * and once from chunks, and turn each session into a file. Chunks and session contents must exist
 * before a file is created from them, and each test reads the stored file back to compare bytes.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Option;
import com.atlassian.media.client.api.CreateFileConditions;
import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.entity.ChunkETag;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.Entity;
import com.atlassian.media.client.api.entity.HashAlgorithm;
import com.atlassian.media.client.api.entity.Upload;
import com.atlassian.media.client.util.DigestUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Chunks and upload sessions.
 */
public class ChunksAndUploadsTest extends StubServerTestBase {

    /**
     * Empty options, built once and shared by every create call that sets nothing.
     */
    private static final CreateFileOptions NO_OPTIONS = CreateFileOptions.builder().build();

    @Test
    public void chunksUploadedFromArrayAndBufferMakeAFile() throws IOException {
        // Only the first 5 bytes of the array form the chunk.
        final ChunkETag first = right(client.uploadChunk(identity, bytes("hello, ignored"), 5));
        // The ETag text is the SHA-1 hash of the 5 chunk bytes followed by "-" and the length, so
        // "hello" gives its hash plus "-5".
        assertEquals(DigestUtils.generateSha1Hash(bytes("hello"), 5) + "-5", first.toString());

        final ByteBuffer buffer = ByteBuffer.wrap(bytes("xx world"));
        // Position 2 skips "xx", so only the 6 remaining bytes " world" become the chunk, as the
        // length check confirms.
        buffer.position(2);
        final ChunkETag second = right(client.uploadChunk(identity, buffer));
        assertEquals(6, second.getLength());
        // A separate check of ByteBufferEntity: skipping as far as possible over " world" skips
        // exactly 6 bytes, and the next read returns -1 for end of stream.
        final InputStream content = new ByteBufferEntity(ByteBuffer.wrap(bytes(" world")), null).getContent();
        assertEquals(6, content.skip(Long.MAX_VALUE));
        assertEquals(-1, content.read());

        assertTrue(right(client.chunkExists(identity, second)));
        // A well-formed ETag for bytes never uploaded is answered as absent, not as a failure.
        assertFalse(right(client.chunkExists(identity, new ChunkETag(DigestUtils.generateSha1Hash(bytes("nope"), 4), 4))));
        // Same client id and detail but a different secret, so the server refuses with 403, which
        // comes back as a BAD_STATUS failure carrying the code.
        final ClientIdentity forged = new ClientIdentity(identity.getClientId(), "not the secret of this client, but long enough", identity.getDetail());
        final Failure refused = left(client.chunkExists(forged, second));
        assertEquals(Failure.Reason.BAD_STATUS, refused.getReason());
        assertEquals(Integer.valueOf(403), refused.getHttpStatusCode().get());
        assertArrayEquals(bytes(" world"), read(right(client.downloadChunk(identity, second))));

        // File content is the chunks joined in list order: "hello" + " world" = "hello world".
        final Entity file = right(client.createFileFromChunks(identity, Arrays.asList(first, second),
                Option.some("chunked.txt"), Option.some("text/plain"), NO_OPTIONS));
        assertEquals("chunked.txt", file.getName());
        assertArrayEquals(bytes("hello world"), read(client.downloadOriginalFile(identity, file.getId())));
    }

    @Test
    public void uploadSessionTakesBinaryThenBecomesAFile() throws IOException {
        // Two sessions are asked for, and only the first is used.
        final Upload[] uploads = right(client.createUploads(identity, 2));
        assertEquals(2, uploads.length);
        right(client.updateUpload(identity, uploads[0], Option.some(HashAlgorithm.SHA1),
                new ByteArrayInputStream(bytes("uploaded bytes"))));
        final Entity file = right(client.createFileFromUpload(identity, uploads[0],
                Option.some("up.txt"), Option.none(), NO_OPTIONS));
        assertArrayEquals(bytes("uploaded bytes"), read(client.downloadOriginalFile(identity, file.getId())));
    }

    @Test
    public void uploadSessionTakesChunksAtOffsetAndChecksConditions() throws IOException {
        final ChunkETag a = right(client.uploadChunk(identity, bytes("aaa"), 3));
        final ChunkETag b = right(client.uploadChunk(identity, bytes("bbb"), 3));
        final Upload upload = right(client.createUploads(identity, 1))[0];
        // The first chunk goes in without an offset and the second at offset 1; the expected
        // "aaabbb" places b right after the 3 bytes of a.
        right(client.updateUpload(identity, upload, Collections.singletonList(a), Option.none()));
        right(client.updateUpload(identity, upload, Collections.singletonList(b), Option.some(1)));

        // The session holds 3 + 3 = 6 bytes, so an expected size of 5 is refused with BAD_STATUS.
        // The same upload still succeeds below with 6.
        final Failure wrongSize = left(client.createFileFromUpload(identity, upload, Option.none(), Option.none(),
                NO_OPTIONS, CreateFileConditions.builder().expectedFileSize(5).build()));
        assertEquals(Failure.Reason.BAD_STATUS, wrongSize.getReason());

        final Entity file = right(client.createFileFromUpload(identity, upload, Option.none(), Option.none(),
                NO_OPTIONS, CreateFileConditions.builder().expectedFileSize(6).build()));
        assertArrayEquals(bytes("aaabbb"), read(client.downloadOriginalFile(identity, file.getId())));
    }
}
