/*
 * Records what a delete-file call returned: no body, just a ClientResponseStatus outcome and a
 * header map. The two fields start null and are written only through setOutcome/withOutcome and
 * setHeaders/withHeaders. Each of these checks its value with CodegenUtils.requireNonNull first,
 * and the with* forms return this for chaining.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenResponse;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.Map;

/**
 * Response for deleteFile
 */
public class DeleteFileResponse implements CodegenResponse {
    private ClientResponseStatus outcome;
    private Map<String, List<String>> headers;

    public DeleteFileResponse() {
    }

    public ClientResponseStatus getOutcome() {
        // Returns null when no outcome has been set on this instance yet.
        return outcome;
    }

    /**
     * Must be set to a non-null value.
     */
    public void setOutcome(ClientResponseStatus outcome) {
        CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
        this.outcome = outcome;
    }

    public DeleteFileResponse withOutcome(ClientResponseStatus outcome) {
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
        // If the check throws, the assignment is skipped and the earlier map stays.
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
    }

    public DeleteFileResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
