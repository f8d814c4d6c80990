/*
 * Creates media API clients and URL builders. The no-argument overload returns an in-memory
 * client, and every client it returns shares one static state object. All other client overloads
 * build an HttpClientMediaApiClient from an endpoint with its trailing slashes stripped. That
 * client is either supplied by the caller or configured here from a ConnectionDetail. Overloads
 * without an AsapTokenProvider pass Option.none(), and the two that take one pass Option.some.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Option;
import com.atlassian.media.client.ConnectionDetail;
import com.atlassian.media.client.api.AsapTokenProvider;
import com.atlassian.media.client.api.MediaApiClient;
import com.atlassian.media.client.api.MediaApiUrlBuilder;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public class MediaApiClientFactory {
    /**
     * Created once when the class loads and never replaced, so whatever one local client stores
     * here is visible to every later local client.
     */
    private static final MediaApiLocalState state = new MediaApiLocalState();

    /**
     * A client with no server: it keeps files and clients in memory, in the state above.
     */
    public static MediaApiClient createClient() {
        return new LocalMediaApiClient(state);
    }

    public static MediaApiClient createClient(String endpoint) {
        // Uses the ConnectionDetail builder's defaults and no interceptors.
        return createClient(endpoint, ConnectionDetail.Builder.defaultBuilder().build());
    }

    public static MediaApiClient createClient(String endpoint, ConnectionDetail connectionDetail) {
        return createClient(endpoint, connectionDetail, Collections.emptyList(), Collections.emptyList());
    }

    public static MediaApiClient createClient(String endpoint, ConnectionDetail connectionDetail, Iterable<HttpRequestInterceptor> requestInterceptors, Iterable<HttpResponseInterceptor> responseInterceptors) {
        // connectionDetail is null-checked before the HTTP client is built; a null endpoint fails
        // earlier, inside normalizeEndpointUrl.
        return new HttpClientMediaApiClient(normalizeEndpointUrl(endpoint), initializeHttpClient(Objects.requireNonNull(connectionDetail), requestInterceptors, responseInterceptors, HttpClients.custom()), Option.none());
    }

    public static MediaApiClient createClient(String endpoint, ConnectionDetail connectionDetail, Iterable<HttpRequestInterceptor> requestInterceptors, Iterable<HttpResponseInterceptor> responseInterceptors, AsapTokenProvider tokenProvider) {
        return new HttpClientMediaApiClient(normalizeEndpointUrl(endpoint), initializeHttpClient(Objects.requireNonNull(connectionDetail), requestInterceptors, responseInterceptors, HttpClients.custom()), Option.some(tokenProvider));
    }

    /**
     * The caller's builder is configured and built here, so its existing settings are kept except
     * the user agent, connection manager and default request config that initializeHttpClient
     * sets.
     */
    public static MediaApiClient createClient(String endpoint, ConnectionDetail connectionDetail, Iterable<HttpRequestInterceptor> requestInterceptors, Iterable<HttpResponseInterceptor> responseInterceptors, HttpClientBuilder httpClientBuilder) {
        return new HttpClientMediaApiClient(normalizeEndpointUrl(endpoint), initializeHttpClient(Objects.requireNonNull(connectionDetail), requestInterceptors, responseInterceptors, httpClientBuilder), Option.none());
    }

    /**
     * A supplied client is used as it is: the ConnectionDetail pool, timeouts, proxy, interceptors
     * and user agent from initializeHttpClient do not apply to it.
     */
    public static MediaApiClient createClient(CloseableHttpClient closeableHttpClient, String endpoint) {
        return new HttpClientMediaApiClient(normalizeEndpointUrl(endpoint), closeableHttpClient, Option.none());
    }

    public static MediaApiClient createClient(CloseableHttpClient closeableHttpClient, String endpoint, AsapTokenProvider tokenProvider) {
        return new HttpClientMediaApiClient(normalizeEndpointUrl(endpoint), closeableHttpClient, Option.some(tokenProvider));
    }

    public static MediaApiUrlBuilder createUrlBuilder(String endpoint) {
        // Unlike the client overloads, the endpoint is null-checked explicitly before normalizing.
        Objects.requireNonNull(endpoint);
        return new HttpMediaApiURLBuilder(normalizeEndpointUrl(endpoint));
    }

    // Strips any trailing slashes from the endpoint
    private static String normalizeEndpointUrl(String endpoint) {
        // The regex removes every trailing slash in one pass, e.g. "host/api//" becomes
        // "host/api"; the endsWith test skips the regex when there is nothing to strip.
        return endpoint.endsWith("/") ? endpoint.replaceAll("/+$", "") : endpoint;
    }

    private static CloseableHttpClient initializeHttpClient(ConnectionDetail connectionConfig,
                                                            Iterable<HttpRequestInterceptor> requestInterceptors,
                                                            Iterable<HttpResponseInterceptor> responseInterceptors,
                                                            HttpClientBuilder httpClientBuilder) {
        // Time to live is read in milliseconds; pooled connections older than that are not reused.
        PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(connectionConfig.getConnectionTimeToLive(), TimeUnit.MILLISECONDS);
        // Max total caps connections across all routes, while the per-route default caps those to
        // any single host.
        connManager.setMaxTotal(connectionConfig.getMaxConnections());
        connManager.setDefaultMaxPerRoute(connectionConfig.getMaxConnectionsPerRoute());

        // These three timeouts become the defaults for every request made by the built client.
        RequestConfig.Builder defaultRequestConfigBuilder = RequestConfig.custom()
                .setConnectTimeout(connectionConfig.getConnectTimeout())
                .setSocketTimeout(connectionConfig.getSocketTimeout())
                .setConnectionRequestTimeout(connectionConfig.getConnectionRequestTimeout());

        String proxyUrl = connectionConfig.getProxyUrl();
        // A null or empty proxy URL means requests go direct; otherwise HttpHost.create parses the
        // scheme, host and port from the string.
        if (proxyUrl != null && !proxyUrl.isEmpty()) {
            defaultRequestConfigBuilder.setProxy(HttpHost.create(proxyUrl));
        }

        // The product name is embedded in the user agent, e.g. a name of X gives "Media API Java
        // Client (X)".
        httpClientBuilder
                .setUserAgent("Media API Java Client (" + connectionConfig.getProductName() + ")")
                .setConnectionManager(connManager)
                .setDefaultRequestConfig(defaultRequestConfigBuilder.build());
        // Both request and response interceptors are registered as first interceptors, so they run
        // ahead of the client's standard protocol interceptors.
        for (HttpRequestInterceptor reqInter : requestInterceptors) {
            httpClientBuilder.addInterceptorFirst(reqInter);
        }
        for (HttpResponseInterceptor respInter : responseInterceptors) {
            httpClientBuilder.addInterceptorFirst(respInter);
        }
        return httpClientBuilder.build();
    }
}
