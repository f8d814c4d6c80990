/*
 * Checks the serverless client made by the no-argument factory method. Files written through one
 * instance can be read and deleted through another, and calls it does not implement fail with
 * status 501. It needs no server, so it imports the base class's static helpers instead of
 * extending it.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Option;
import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.MediaApiClient;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.Entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

import static com.atlassian.media.client.impl.StubServerTestBase.bytes;
import static com.atlassian.media.client.impl.StubServerTestBase.left;
import static com.atlassian.media.client.impl.StubServerTestBase.read;
import static com.atlassian.media.client.impl.StubServerTestBase.right;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The client with no server keeps files in memory shared by every instance, and answers
 * 501 for what it does not serve.
 */
public class LocalMediaApiClientTest {

    @Test
    public void filesAreSharedByEveryLocalClientUntilDeleted() throws IOException {
        // Two separate clients from the factory share one store, so the reader sees the writer's
        // file.
        try (MediaApiClient writer = MediaApiClientFactory.createClient();
             MediaApiClient reader = MediaApiClientFactory.createClient()) {
            // Registration works locally and yields an identity to pass to the later calls.
            final ClientIdentity identity = right(writer.registerClient("local", "in memory"));
            final Entity file = right(writer.createFileFromBinary(identity, new ByteArrayInputStream(bytes("kept")),
                    Option.some("kept.txt"), Option.some("text/plain"), CreateFileOptions.builder().build()));
            assertEquals(4, file.getSize());

            assertArrayEquals(bytes("kept"), read(reader.downloadOriginalFile(identity, file.getId())));
            right(reader.deleteFile(identity, file.getId()));
            // After the reader's delete, both a download and a second delete from the writer
            // report 404 as the status code.
            assertEquals(Integer.valueOf(404), left(writer.downloadOriginalFile(identity, file.getId())).getHttpStatusCode().get());
            assertEquals(Integer.valueOf(404), left(writer.deleteFile(identity, file.getId())).getHttpStatusCode().get());
        }
    }

    @Test
    public void whatItDoesNotServeAnswers501() {
        final MediaApiClient local = MediaApiClientFactory.createClient();
        final ClientIdentity identity = right(local.registerClient("local", "in memory"));
        // getFile is not served locally, so it fails with BAD_STATUS carrying 501 rather than
        // FILE_NOT_FOUND, whatever the id.
        final Failure failure = left(local.getFile(identity, "any"));
        assertEquals(Failure.Reason.BAD_STATUS, failure.getReason());
        assertEquals(Integer.valueOf(501), failure.getHttpStatusCode().get());
    }
}
