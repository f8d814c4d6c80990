/*
 * Shared setup for the server tests. Once per test class it starts a MediaStubServer on a port the
 * OS picks, builds a MediaApiClient against it and registers one identity. All three are held in
 * static fields that subclasses read, and they are torn down after the class. Static helpers
 * unwrap Either results with an assertion, turn strings into UTF-8 bytes, drain streams and store
 * small text files.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Either;
import com.atlassian.fugue.Option;
import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.MediaApiClient;
import com.atlassian.media.client.api.Success;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.Entity;
import com.atlassian.media.client.api.entity.EntityResult;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import mediastub.MediaStubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import static org.junit.Assert.assertTrue;

/**
 * Starts the stand-in media server on a free port, and registers one client on it through the
 * client under test.
 */
public abstract class StubServerTestBase {
    /**
     * These fields are set in startServer before any test of the subclass runs, and all of that
     * class's tests share them.
     */
    protected static MediaStubServer server;
    protected static String endpoint;
    protected static MediaApiClient client;
    protected static ClientIdentity identity;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the OS choose a free port, and getBaseUrl then gives the actual address.
        server = MediaStubServer.start(0);
        endpoint = server.getBaseUrl();
        // The trailing slash is stripped by the factory.
        client = MediaApiClientFactory.createClient(endpoint + "/");
        // The identity is created through the client under test, so a failure in registerClient
        // fails setup for the whole class.
        identity = right(client.registerClient("tests", "the client of the tests"));
    }

    @AfterClass
    public static void stopServer() throws IOException {
        // The client is closed before the server stops.
        client.close();
        server.stop();
    }

    /**
     * Asserts success, using the Either's text as the failure message, then unwraps the Success to
     * its payload.
     */
    static <T> T right(final Either<Failure, Success<T>> result) {
        assertTrue(String.valueOf(result), result.isRight());
        return result.right().get().getResult();
    }

    /**
     * Asserts failure and returns the Failure itself.
     */
    static Failure left(final Either<Failure, ?> result) {
        assertTrue(String.valueOf(result), result.isLeft());
        return result.left().get();
    }

    static byte[] bytes(final String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Takes ownership of the stream: it is closed once read, even if reading throws.
     */
    static byte[] read(final InputStream in) throws IOException {
        try (InputStream stream = in) {
            return ByteStreams.toByteArray(stream);
        }
    }

    /**
     * Unwraps a successful download, asserting if it failed, and reads its body fully.
     */
    static byte[] read(final Either<Failure, Success<EntityResult>> download) throws IOException {
        return read(right(download).getInputStream());
    }

    /**
     * Stores the content as note.txt with type text/plain under the shared identity, passing the
     * caller's options through.
     */
    static Entity storeFile(final String content, final CreateFileOptions options) {
        return right(client.createFileFromBinary(identity, new ByteArrayInputStream(bytes(content)),
                Option.some("note.txt"), Option.some("text/plain"), options));
    }
}
