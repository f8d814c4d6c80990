/*
 * Carries the result of a delete-grant call as two mutable fields, a ClientResponseStatus outcome
 * and the response headers, with no payload. Both are null until set. The setters and the chaining
 * with* methods each pass their argument to CodegenUtils.requireNonNull before storing it. The two
 * fields can be set in either order.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenResponse;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.Map;

/**
 * Response for deleteGrant
 */
public class DeleteGrantResponse implements CodegenResponse {
    private ClientResponseStatus outcome;
    /**
     * Maps each header name to its list of values; held by reference, not copied.
     */
    private Map<String, List<String>> headers;

    public DeleteGrantResponse() {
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

    public DeleteGrantResponse withOutcome(ClientResponseStatus outcome) {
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
        this.headers = headers;
    }

    /**
     * Returns this so it can be chained after withOutcome.
     */
    public DeleteGrantResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
