package com.atlassian.media.client;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.ClientHttpMethod;
import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenClient;
import com.atlassian.media.codegen.CodegenRequest;
import com.atlassian.media.codegen.CodegenResponse;
import com.atlassian.media.codegen.ResponseWithBinaryPayload;
import com.atlassian.media.codegen.ResponseWithPayload;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.internal.Version;

/**
 * This class is a {@link CodegenClient} implementation using OkHttp3 as request dispatcher.
 */
public class OkHttp3CodegenClient implements CodegenClient<OkHttp3ClientRequest> {

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final String userAgent;

    /**
     * The supplied OkHttpClient is used as given, and none of the Builder settings apply.
     */
    protected OkHttp3CodegenClient(OkHttpClient httpClient, HttpUrl baseUrl, String userAgent) {
        this.client = httpClient;
        this.baseUrl = baseUrl;
        this.userAgent = userAgent;
    }

    private OkHttp3CodegenClient(Builder okHttp3CodegenClientBuilder) {
        this.userAgent = okHttp3CodegenClientBuilder.userAgent;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // One timeout value, in milliseconds, drives connect, read and write alike.
        builder.connectTimeout(okHttp3CodegenClientBuilder.timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(okHttp3CodegenClientBuilder.timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(okHttp3CodegenClientBuilder.timeout, TimeUnit.MILLISECONDS);

        for (Interceptor interceptor : okHttp3CodegenClientBuilder.interceptors)  {
            builder.addInterceptor(interceptor);
        }

        for (Interceptor networkInterceptor : okHttp3CodegenClientBuilder.networkInterceptors) {
            builder.addNetworkInterceptor(networkInterceptor);
        }

        // A custom TLS setup is applied only when both parts are set. Either one alone is ignored.
        if (okHttp3CodegenClientBuilder.sslSocketFactory != null && okHttp3CodegenClientBuilder.x509TrustManager != null) {
            builder.sslSocketFactory(okHttp3CodegenClientBuilder.sslSocketFactory, okHttp3CodegenClientBuilder.x509TrustManager);
        }

        this.client = builder.build();
        // baseUrl must parse as an http or https URL. Otherwise HttpUrl.parse gives null and every
        // createRequest fails.
        this.baseUrl = HttpUrl.parse(okHttp3CodegenClientBuilder.baseUrl);
    }

    @Override
    public OkHttp3ClientRequest createRequest(ClientHttpMethod clientHttpMethod, String url, @Nullable ClientAuthorization clientAuthorization) {
        return new OkHttp3ClientRequest(this.userAgent, clientHttpMethod, this.baseUrl, url, false, clientAuthorization);
    }

    @Override
    public OkHttp3ClientRequest createSignedUrlRequest(ClientHttpMethod clientHttpMethod, String url, @Nullable ClientAuthorization clientAuthorization) {
        return new OkHttp3ClientRequest(this.userAgent, clientHttpMethod, this.baseUrl, url, true, clientAuthorization);
    }

    @Override
    public <T> T call(UUID uuid, OkHttp3ClientRequest clientHttpRequest, Class<T> clazz) {

        Response response;
        try {
            response = client.newCall(clientHttpRequest.getRequest(uuid)).execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try {
            return this.parseResponse(response, clazz);
        } catch (RuntimeException e) {
            response.close();
            throw e;
        }
    }

    /**
     * Looks for a call whose tag equals the request identifier set in getRequest. Queued and
     * running calls are copied into a set first, so the loop does not walk the dispatcher's own
     * collections. Only the first match that is not already cancelled is cancelled.
     */
    public void cancel(CodegenRequest request) {
        synchronized (client) {
            Set<Call> cancellableCalls = new HashSet<>(client.dispatcher().queuedCalls());
            cancellableCalls.addAll(client.dispatcher().runningCalls());

            for (Call call : cancellableCalls) {
                if (call.request().tag().equals(request.getRequestIdentifier())) {
                    if (!call.isCanceled()) {
                        call.cancel();
                        break;
                    }
                }
            }
        }
    }

    public void cancelAll() {
        // Cancels every queued and running call on this OkHttpClient, including calls made through
        // it by other code when it was passed in from outside.
        client.dispatcher().cancelAll();
    }

    /**
     * The response class must have exactly one public constructor, and it must take no arguments.
     * A constructor with parameters fails in newInstance with an IllegalArgumentException, which
     * is not caught here.
     */
    private <T> T createInstance(Class<T> clazz) {
        Constructor<?>[] constructors = clazz.getConstructors();
        if (constructors.length != 1)
            throw new RuntimeException("Response class '" + clazz + "' has more or less than 1 public constructor");

        @SuppressWarnings("unchecked")
        Constructor<T> constructor = (Constructor<T>) constructors[0];

        try {
            return constructor.newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * CodegenResponse types never throw on an error status: the outcome and headers are always
     * set, and the body is read only for 2xx codes other than 204. Any other class throws
     * RequestException on a non-2xx code and ignores the body.
     */
    @SuppressWarnings("unchecked")
    private <T> T parseResponse(Response response, Class<T> clazz) {

        T result = createInstance(clazz);

        if (result instanceof CodegenResponse) {

            CodegenResponse responseResult = (CodegenResponse) result;
            responseResult.setOutcome(ClientResponseStatus.fromStatusCode(response.code()));
            responseResult.setHeaders(response.headers().toMultimap());

            if (response.code() != 204 && response.isSuccessful()) {

                try {
                    if (responseResult instanceof ResponseWithBinaryPayload) {
                        // Left open: the caller reads the stream and closes it.
                        ((ResponseWithBinaryPayload) responseResult).setPayload(response.body().byteStream());
                    } else try (InputStream is = response.body().source().inputStream()) {

                        if (responseResult instanceof ResponseWithPayload) {

                            Class<?> payloadType;

                            try {
                                // The JSON target is the return type of the concrete class's
                                // public getPayload. For example, a getPayload returning a details
                                // class makes the body parse as that class.
                                final Method method = responseResult.getClass().getMethod("getPayload");
                                payloadType = method.getReturnType();
                            } catch (final NoSuchMethodException e) {
                                // Should never happen, but if it does, we can
                                // only rethrow it.
                                throw new RuntimeException(e);
                            }
                            ((ResponseWithPayload) responseResult).setPayload(JsonBodyParser.fromJson(is, payloadType));
                        }
                    }

                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } else {
                response.close();
            }


        } else {
            response.close();
            if (!response.isSuccessful())
                throw new RequestException(response.code(), response.message());
        }
        return result;
    }


    /**
     * Builder pattern apply to the OkHttp3CodegenClient class to simplify its initialization.
     */
    public static class Builder {

        private final String baseUrl;
        private final String userAgent;
        /**
         * Milliseconds: 10000 is 10 seconds.
         */
        private int timeout = 10000;
        private Iterable<Interceptor> interceptors = Collections.emptyList();
        private Iterable<Interceptor> networkInterceptors = Collections.emptyList();
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager x509TrustManager;

        /**
         * Constructor for a new OkHttp3CodegenClient.
         * @param platform the platform where the client is ran.
         * @param productName the product name using this client.
         * @param productVersion the product version using this client.
         * @param baseUrl the base URL used by this client, no matter which endpoint is requested.
         */
        public Builder(String platform, String productName, String productVersion, String baseUrl) {
            if (platform == null || platform.trim().isEmpty())
                throw new RuntimeException("Empty platform");

            if (productName == null || productName.trim().isEmpty())
                throw new RuntimeException("Empty product name");

            if (productVersion == null || productVersion.trim().isEmpty())
                throw new RuntimeException("Empty product version");


            // For example, platform "android", product "app" and version "1.0" give "Media API
            // Java Client android (app/1.0) [" followed by OkHttp's own user agent and "]".
            // baseUrl is not checked here.
            this.userAgent =  "Media API Java Client " + platform + " (" + productName + "/" + productVersion + ") [" + Version.userAgent() +"]";
            this.baseUrl = baseUrl;
        }

        /**
         * Sets the timeout for the requests. The default value if unused is 10000 (10 seconds).
         * @param timeout the value applied as timeout.
         * @return the same instance of this object but with the configured timeout.
         */
        public Builder withTimeout(int timeout) {
            // Not validated here. OkHttp treats 0 as no timeout and rejects negative values when
            // the client is built.
            this.timeout = timeout;
            return this;
        }

        /**
         * Sets the interceptors to customise the behaviour of requests. Interceptors work with application request/response headers.
         * See {@link OkHttpClient#interceptors()} for more information.
         * @param interceptors a list of {@link Interceptor}.
         * @return the same instance of this object but with the configured interceptors.
         */
        public Builder withInterceptors(Iterable<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        /**
         * Sets the network interceptors to customise the behaviour of requests. Network interceptors work with network request/response headers.
         * See {@link OkHttpClient#networkInterceptors()} for more information.
         * @param networkInterceptors a list of {@link Interceptor}.
         * @return the same instance of this object but with the configured interceptors.
         */
        public Builder withNetworkInterceptors(Iterable<Interceptor> networkInterceptors) {
            this.networkInterceptors = networkInterceptors;
            return this;
        }

        /**
         * Sets a specific SSL socket factory and trust manager.
         * See {@link OkHttpClient#sslSocketFactory()} and {@link OkHttpClient#x509TrustManager()} for more information.
         * @param sslSocketFactory the {@link SSLSocketFactory} used by OkHttp3.
         * @param x509TrustManager the {@link X509TrustManager} used by OkHttp3.
         * @return the same instance of this object but with the configured SSL socket factory and trust manager.
         */
        public Builder withSSLSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.x509TrustManager = x509TrustManager;
            return this;
        }

        /**
         * Build the OkHttp3CodegenClient with the parameters set on this Builder.
         * @return a non-null instance of {@link OkHttp3CodegenClient}.
         */
        public OkHttp3CodegenClient build() {
            return new OkHttp3CodegenClient(this);
        }
    }

}
