/*
 * Covers the file lifecycle against the stub server: upload with a name that contains a space,
 * read back, copy, delete and batch rename. It also covers how server refusals map to Failure
 * reasons. Each test stores its own files under the shared identity, so no test relies on
 * another's files. The assertions pin a 404 to FILE_NOT_FOUND and a 401 or 403 to BAD_STATUS.
 */
package com.atlassian.media.client.impl;

import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.RenameFilesBatchRequest;
import com.atlassian.media.client.api.RenameFilesBatchResponse;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.Entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Files and the failures it rests on: 404 as FILE_NOT_FOUND, other statuses as
 * BAD_STATUS.
 */
public class FilesTest extends StubServerTestBase {

    @Test
    public void uploadedFileKeepsNameAndContentAndCanBeRead() throws IOException {
        // A name with a space must reach the server whole.
        final Entity uploaded = right(client.uploadFile(identity, new ByteArrayInputStream(bytes("hello")), "hello world.txt"));
        assertEquals("hello world.txt", uploaded.getName());
        // "hello" is five UTF-8 bytes.
        assertEquals(5, uploaded.getSize());

        final Entity read = right(client.getFile(identity, uploaded.getId()));
        assertEquals(uploaded.getId(), read.getId());
        assertEquals("hello world.txt", read.getName());
        // Here read is the base class helper that takes the download Either, not the local Entity
        // variable of the same name.
        assertArrayEquals(bytes("hello"), read(client.downloadOriginalFile(identity, uploaded.getId())));
    }

    @Test
    public void copyMakesANewFileWithTheSameContent() throws IOException {
        final Entity original = storeFile("copy me", CreateFileOptions.builder().build());
        final Entity copy = right(client.copyFile(identity, original.getId()));
        // A copy gets its own id, and comparing the downloaded bytes shows that the content was
        // copied, not just the metadata.
        assertNotEquals(original.getId(), copy.getId());
        assertArrayEquals(bytes("copy me"), read(client.downloadOriginalFile(identity, copy.getId())));
    }

    @Test
    public void deletedFileIsNotFound() {
        final Entity file = storeFile("delete me", CreateFileOptions.builder().build());
        // right only asserts that the delete succeeded; its result value is discarded.
        right(client.deleteFile(identity, file.getId()));
        final Failure failure = left(client.getFile(identity, file.getId()));
        assertEquals(Failure.Reason.FILE_NOT_FOUND, failure.getReason());
        // The HTTP status is kept on the Failure alongside its reason.
        assertEquals(Integer.valueOf(404), failure.getHttpStatusCode().get());
        // A second delete of the same id fails with FILE_NOT_FOUND instead of succeeding again.
        assertEquals(Failure.Reason.FILE_NOT_FOUND, left(client.deleteFile(identity, file.getId())).getReason());
    }

    @Test
    public void renameFilesRenamesEachFile() {
        final Entity first = storeFile("one", CreateFileOptions.builder().build());
        final Entity second = storeFile("two", CreateFileOptions.builder().build());
        // Both entries go in one batch request, and getFiles yields one result per entry, two
        // here.
        final List<RenameFilesBatchResponse.Result> results = right(client.doNotUseApiRenameFiles(identity,
                new RenameFilesBatchRequest(Arrays.asList(
                        new RenameFilesBatchRequest.Entry(first.getId(), "first.txt"),
                        new RenameFilesBatchRequest.Entry(second.getId(), "second.txt"))))).getFiles();
        assertEquals(2, results.size());
        // The results are read by position, so the test relies on them coming back in request
        // order.
        assertTrue(results.get(0).isSuccess() && results.get(1).isSuccess());
        assertEquals("first.txt", right(client.getFile(identity, first.getId())).getName());
        assertEquals("second.txt", right(client.getFile(identity, second.getId())).getName());
    }

    @Test
    public void refusedTokenIsBadStatus() {
        final Entity file = storeFile("secret", CreateFileOptions.builder().build());
        // Only the secret differs from the registered identity, so the request is signed, but with
        // a key the server does not hold for that client.
        final ClientIdentity forged = new ClientIdentity(identity.getClientId(), "not the secret of this client, but long enough", identity.getDetail());
        final Failure failure = left(client.getFile(forged, file.getId()));
        assertEquals(Failure.Reason.BAD_STATUS, failure.getReason());
        final int status = failure.getHttpStatusCode().get();
        // Either refusal status is accepted because both map to BAD_STATUS; only 404 has a reason
        // of its own.
        assertTrue(String.valueOf(status), status == 401 || status == 403);
    }
}
