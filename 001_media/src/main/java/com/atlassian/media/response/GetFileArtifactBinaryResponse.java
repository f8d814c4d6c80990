package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithBinaryPayload;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.annotation.WillNotClose;

/**
 * Holds one response: status, headers and a raw byte stream. All three fields stay null until a
 * setter runs, so a getter on a fresh instance can return null.
 */
public class GetFileArtifactBinaryResponse implements ResponseWithBinaryPayload {

    /**
     * Only the reference is kept. Nothing in this class reads, buffers or closes the stream.
     */
    @WillNotClose
    private InputStream payload;

    private ClientResponseStatus outcome;

    private Map<String, List<String>> headers;

    /**
     * Returns the response's binary payload as input stream.
     * <p>
     * <b>The input stream needs to be closed by the caller</b> once it's no longer needed to avoid leaking resources.
     *
     * @return the binary payload
     */
    @Override
    @WillNotClose
    public InputStream getPayload() {
        // Every call returns the same stream object, so bytes read through one call are gone for
        // the next.
        return this.payload;
    }

    /**
     * Sets the response's binary payload as input stream.
     * The input stream needs to be closed by the caller to avoid leaking resources.
     *
     * @param payload the binary payload
     */
    @Override
    public void setPayload(@WillNotClose InputStream payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        // Overwriting drops any earlier stream without closing it, so close the old one first.
        this.payload = payload;
    }

    /**
     * Sets the response's binary payload as input stream and returns a reference to this object to allow method chaining.
     * The input stream needs to be closed by the caller to avoid leaking resources.
     *
     * @param payload the binary payload
     * @return this object
     */
    public GetFileArtifactBinaryResponse withPayload(@WillNotClose InputStream payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
        // Returns this same instance, not a copy, so a chain changes the receiver.
        return this;
    }

    /**
     * Returns the response status.
     *
     * @return the status code
     */
    public ClientResponseStatus getOutcome() {
        return this.outcome;
    }

    /**
     * Sets the response status.
     *
     * @param outcome the status code
     */
    public void setOutcome(ClientResponseStatus outcome) {
        CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
        // This check matches withOutcome; keep both in step if the rule changes.
        this.outcome = outcome;
    }

    /**
     * Sets the response status and returns a reference to this object to allow method chaining.
     *
     * @param outcome the status code
     * @return this object
     */
    public GetFileArtifactBinaryResponse withOutcome(ClientResponseStatus outcome) {
        CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
        this.outcome = outcome;
        return this;
    }

    /**
     * Returns the response headers.
     *
     * @return the headers
     */
    public Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    /**
     * Sets the response headers.
     *
     * @param headers the headers
     */
    public void setHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        // The map is kept as given, not copied, so later changes by the caller show through
        // getHeaders.
        this.headers = headers;
    }

    /**
     * Sets the response headers and returns a reference to this object to allow method chaining.
     *
     * @param headers the headers
     * @return this object
     */
    public GetFileArtifactBinaryResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
