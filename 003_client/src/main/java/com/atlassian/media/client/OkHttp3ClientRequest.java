/*
 * Collects the parts of one HTTP call (path, query, fragment, headers and body) and turns them
 * into an OkHttp Request. The constructor resolves the relative url under the base URL, records
 * each path segment written as {name} with its index, and adds authorization as query parameters
 * or headers. Setters then fill placeholders, headers and the body, and getRequest assembles the
 * result. setBody(InputStream) reads Content-Type from the headers at call time, so that header
 * must be set first.
 */
package com.atlassian.media.client;

import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.ClientHttpMethod;
import com.atlassian.media.codegen.ClientHttpRequest;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

class OkHttp3ClientRequest implements ClientHttpRequest {

    /**
     * Pairs a placeholder name, braces stripped, with the index of its segment in the full URL
     * path.
     */
    private static class SegmentId {
        private final String id;
        private final int index;

        private SegmentId(String id, int index) {
            this.id = id;
            this.index = index;
        }

        public String getId() {
            return this.id;
        }

        public int getIndex() {
            return this.index;
        }
    }

    private static String toString(Object value) {
        return  value.toString();
    }

    /**
     * Holds placeholders not yet filled. setPathParameter removes each entry it fills, so setting
     * the same name twice throws.
     */
    private final List<SegmentId> pathPlaceholders = new ArrayList<>();
    private final ClientHttpMethod method;
    private final HttpUrl.Builder urlBuilder;
    /**
     * Maps a header name to its list of values. getRequest adds each value as a separate header
     * line.
     */
    private final Map<String, List<String>> headers = new HashMap<>(4);
    private RequestBody body;
    private final String userAgent;

    OkHttp3ClientRequest(String userAgent, ClientHttpMethod clientHttpMethod, HttpUrl baseUrl, String url, boolean signedUrl, @Nullable
            ClientAuthorization clientAuthorization) {

        this.userAgent = userAgent;
        this.urlBuilder = baseUrl.newBuilder();
        // A leading slash is dropped, so "/file/{id}" and "file/{id}" give the same path under the
        // base URL.
        this.urlBuilder.addPathSegments(url.startsWith("/") ? url.substring(1) : url);
        HttpUrl httpUrl = this.urlBuilder.build();
        List<String> pathSegments = httpUrl.pathSegments();

        String pathSegment;

        for (int i = 0; i < pathSegments.size(); ++i) {
            pathSegment = pathSegments.get(i);
            if (pathSegment.startsWith("{") && pathSegment.endsWith("}")) {
                this.pathPlaceholders.add(new SegmentId(pathSegment.substring(1, pathSegment.length() - 1), i));
            }
        }

        // A signed URL uses the signing query parameters. Otherwise headers are used, and
        // authorization query parameters apply only when getAuthorizationHeaders returns null.
        if (clientAuthorization != null) {
            if (signedUrl) {
                this.addQueryParameters(clientAuthorization.getUrlSigningQueryParameters());
            } else {
                Map<String, List<String>> authorizationHeaders = clientAuthorization.getAuthorizationHeaders();
                if (authorizationHeaders != null) {
                    headers.putAll(authorizationHeaders);
                } else {
                    addQueryParameters(clientAuthorization.getAuthorizationQueryParameters());
                }
            }
        }

        this.method = clientHttpMethod;
    }

    private void addQueryParameters(@Nullable Map<String, List<String>> params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    this.urlBuilder.addQueryParameter(entry.getKey(), value);
                }
            }
        }
    }

    public void setHeaderParameter(String key, @Nullable Object value) {
        if (value == null) {
            return;
        }
        // Calling again with the same key appends a value instead of replacing it.
        List<String> values = headers.get(key);
        if (values == null) {
            values = new ArrayList<>(2);
            headers.put(key, values);
        }
        values.add(toString(value));
    }

    public void setQueryParameter(String key, @Nullable Object value) {
        if (value == null) {
            return;
        }
        // Unlike headers, setting a query key again replaces all its earlier values, including any
        // added for authorization.
        this.urlBuilder.setQueryParameter(key, toString(value));
    }

    public void setPathParameter(String key, @Nullable Object value) {
        if (value == null) {
            return;
        }
        // The loop continues after a match, so every placeholder with this name is filled. It
        // throws if the name is absent or already filled.
        boolean found = false;
        Iterator<SegmentId> iterator = this.pathPlaceholders.iterator();
        while (iterator.hasNext() ) {
            SegmentId segmentId = iterator.next();

            if (segmentId.getId().equals(key)) {
                found = true;
                iterator.remove();
                // OkHttp percent-encodes the value as a single segment at the recorded index.
                this.urlBuilder.setPathSegment(segmentId.index, toString(value));
            }
        }
        if (!found) {
            throw new RuntimeException("The path parameter '" + key + "' cannot be found on the url");
        }
    }

    public void setFragment(@Nullable Object value) {
        if (value == null) {
            return;
        }
        this.urlBuilder.fragment(toString(value));
    }

    public void setBody(InputStream inputStream) {
        requireNonNull(inputStream);
        // The stream is consumed once and closed when the body is written. It takes the
        // Content-Type header already set, else application/octet-stream.
        List<String> contentType = headers.get("Content-Type");
        body = new InputStreamRequestBody(contentType != null ? contentType.get(0) : "application/octet-stream", inputStream);
    }

    public void setBody(Object o) {
        requireNonNull(o);
        // Serialized through JsonBodyParser, so registered codegen serializers apply, and sent as
        // application/json.
        body = RequestBody.create(MediaType.parse("application/json"), JsonBodyParser.toJson(o));
    }

    /**
     * Reflects everything set so far, including signing query parameters, so it is read after all
     * setters.
     */
    public String getSignedUrl() {
        return urlBuilder.build().toString();
    }

    Request getRequest(UUID requestIdentifier) {

        Request.Builder requestBuilder = new Request.Builder().url(this.urlBuilder.build());
        // The tag carries the identifier that the client's cancel compares against to find this
        // call.
        requestBuilder.tag(requestIdentifier);

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            for (String value : entry.getValue()) {
                requestBuilder.addHeader(entry.getKey(), value);
            }
        }

        switch (method) {
            case GET:
                requestBuilder = requestBuilder.get();
                break;
            case POST:
                // A POST with no body sends an empty application/json body, while PUT and PATCH
                // throw NullPointerException when no body was set.
                requestBuilder = requestBuilder.post(body != null ? body : RequestBody.create(MediaType.parse("application/json"), ""));
                break;
            case PUT:
                requireNonNull(body, "A body hasn't been set, but " + method + " requires one");
                requestBuilder = requestBuilder.put(body);
                break;
            case DELETE:
                requestBuilder = requestBuilder.delete();
                break;
            case HEAD:
                requestBuilder = requestBuilder.head();
                break;
            case OPTIONS:
                throw new RuntimeException("OPTIONS HTTP method not supported yet");
            case PATCH:
                requireNonNull(body, "A body hasn't been set, but " + method + " requires one");
                requestBuilder = requestBuilder.patch(body);
                break;
        }

        // header() replaces any User-Agent given through setHeaderParameter, so this value always
        // wins.
        requestBuilder = requestBuilder.header("User-Agent", this.userAgent);

        return requestBuilder.build();
    }

    private <T> T requireNonNull(T obj) {
        return requireNonNull(obj, "Null not allowed");
    }

    private <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

}
