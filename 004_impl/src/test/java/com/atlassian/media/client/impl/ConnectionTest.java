/*
 * Checks that the factory carries connection settings and caller interceptors into the HTTP client
 * it builds. It also checks that a call which gets no usable answer comes back as a
 * TRANSPORT_ERROR failure rather than an exception. Each test builds its own MediaApiClient in
 * try-with-resources. The targets are the shared stub server used as a proxy, a loopback socket
 * that never replies, and a port left with nothing listening.
 */
package com.atlassian.media.client.impl;

import com.atlassian.media.client.ConnectionDetail;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.MediaApiClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpCoreContext;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Connection settings and interceptors reach the HTTP client; and TRANSPORT_ERROR when
 * nothing answers.
 */
public class ConnectionTest extends StubServerTestBase {

    @Test
    public void productNameProxyAndInterceptorsReachTheHttpClient() throws IOException {
        // Both interceptors append to this list, so the order of its entries records the request
        // interceptor running before the response interceptor on the single ping.
        final List<String> seen = new ArrayList<>();
        final HttpRequestInterceptor request = (req, context) -> seen.add("request " + req.getRequestLine().getUri());
        // Response interceptors see the request as sent, with the headers the client added.
        final HttpResponseInterceptor response = (resp, context) -> seen.add("user agent "
                + HttpCoreContext.adapt(context).getRequest().getFirstHeader("User-Agent").getValue());
        // The endpoint's host does not exist: only the proxy, the stand-in, can answer.
        final ConnectionDetail detail = ConnectionDetail.Builder.defaultBuilder()
                .productName("Test Product").proxyUrl(endpoint + "/")
                .connectTimeout(2000).socketTimeout(2000).connectionRequestTimeout(2000)
                .maxConnections(2).maxConnectionsPerRoute(1).build();
        // Passing the two singleton lists here is what installs the interceptors; the ping below
        // reaches each of them once.
        try (MediaApiClient proxied = MediaApiClientFactory.createClient("http://media.invalid", detail,
                Collections.singletonList(request), Collections.singletonList(response))) {
            right(proxied.ping());
        }
        // Two entries means each interceptor fired exactly once for the one call.
        assertEquals(2, seen.size());
        assertTrue(seen.get(0), seen.get(0).startsWith("request ") && seen.get(0).endsWith("/health"));
        // The User-Agent is a fixed client name followed by the productName from ConnectionDetail
        // in parentheses.
        assertEquals("user agent Media API Java Client (Test Product)", seen.get(1));
    }

    /**
     * Only the socket timeout is shortened, so the failure must come from waiting on a read, not
     * from connecting.
     */
    @Test
    public void socketTimeoutEndsAWaitForAnAnswerThatNeverComes() throws IOException {
        // The backlog accepts the connection, but nothing ever answers on it.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             MediaApiClient waiting = MediaApiClientFactory.createClient("http://127.0.0.1:" + silent.getLocalPort(),
                     ConnectionDetail.Builder.defaultBuilder().socketTimeout(300).build())) {
            final Failure failure = left(waiting.ping());
            assertEquals(Failure.Reason.TRANSPORT_ERROR, failure.getReason());
            // The underlying exception is kept as the Failure's cause, which lets the test tell a
            // read timeout apart from a refused connection.
            assertTrue(String.valueOf(failure), failure.getCause().get() instanceof SocketTimeoutException);
        }
    }

    @Test
    public void noServerIsATransportError() throws IOException {
        final int port;
        // Binding port 0 lets the OS pick a free port, and closing the socket right after leaves
        // that port with nothing listening, so a connect there is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        try (MediaApiClient nowhere = MediaApiClientFactory.createClient("http://127.0.0.1:" + port)) {
            // A file lookup and a ping both map the refused connection to the same reason, so the
            // mapping does not depend on which call was made.
            assertEquals(Failure.Reason.TRANSPORT_ERROR, left(nowhere.getFile(identity, "any")).getReason());
            assertEquals(Failure.Reason.TRANSPORT_ERROR, left(nowhere.ping()).getReason());
        }
    }
}
