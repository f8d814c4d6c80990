/*
 * Holds the result of an exists-chunk call as a ClientResponseStatus outcome and a header map,
 * with no payload field. The fields start null and are filled by setters or by with* methods that
 * return this. Each writer passes its value to CodegenUtils.requireNonNull before storing it.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenResponse;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.Map;

/**
 * Response for existsChunk
 */
public class ExistsChunkResponse implements CodegenResponse {
    private ClientResponseStatus outcome;
    private Map<String, List<String>> headers;

    public ExistsChunkResponse() {
    }

    public ClientResponseStatus getOutcome() {
        return outcome;
    }

    /**
     * Must be set to a non-null value.
     */
    public void setOutcome(ClientResponseStatus outcome) {
        CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
        this.outcome = outcome;
    }

    /**
     * Same as setOutcome, but returning this lets withOutcome(s).withHeaders(h) fill the object in
     * one expression.
     */
    public ExistsChunkResponse withOutcome(ClientResponseStatus outcome) {
        CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
        this.outcome = outcome;
        return this;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * Must be set to a non-null value.
     */
    public void setHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        // The caller's map is kept by reference, not copied.
        this.headers = headers;
    }

    public ExistsChunkResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
