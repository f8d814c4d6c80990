package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.ClientModel;

import java.util.List;
import java.util.Map;

/**
 * Holds one response: status, headers and the parsed body. Every field stays null until set, so a
 * getter on a fresh instance can return null.
 */
public class GetClientResponse implements ResponseWithPayload<ClientModel> {

    private ClientModel payload;

    private ClientResponseStatus outcome;

    private Map<String, List<String>> headers;

    /**
     * @return the parsed response body
     */
    @Override
    public ClientModel getPayload() {
        return this.payload;
    }

    /**
     * @param payload the parsed response body
     */
    @Override
    public void setPayload(ClientModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        // The null check runs before the assignment, so a rejected argument leaves the earlier
        // payload in place.
        this.payload = payload;
    }

    /**
     * @param payload the parsed response body
     * @return a reference to this object to allow method chaining
     */
    public GetClientResponse withPayload(ClientModel payload) {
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
    public GetClientResponse withOutcome(ClientResponseStatus outcome) {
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
    public GetClientResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
