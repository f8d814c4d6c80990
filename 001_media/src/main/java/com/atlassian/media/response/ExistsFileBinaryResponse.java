/*
 * Keeps the result of an exists-file-binary call in two mutable fields, a ClientResponseStatus
 * outcome and a header map, and has no payload. Fields start null. The setters and the chaining
 * with* methods each run CodegenUtils.requireNonNull on their argument before storing it. The
 * fields can be set in any order.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenResponse;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.Map;

/**
 * Response for existsFileBinary
 */
public class ExistsFileBinaryResponse implements CodegenResponse {
    private ClientResponseStatus outcome;
    private Map<String, List<String>> headers;

    public ExistsFileBinaryResponse() {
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

    public ExistsFileBinaryResponse withOutcome(ClientResponseStatus outcome) {
        CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
        this.outcome = outcome;
        return this;
    }

    public Map<String, List<String>> getHeaders() {
        // Returns the stored map itself, or null if no headers were set.
        return headers;
    }

    /**
     * Must be set to a non-null value.
     */
    public void setHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
    }

    /**
     * Keeps the passed map by reference and returns this so calls can be chained.
     */
    public ExistsFileBinaryResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
