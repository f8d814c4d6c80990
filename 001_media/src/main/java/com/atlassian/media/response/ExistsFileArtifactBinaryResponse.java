/*
 * Records the result of an exists-file-artifact-binary call: a ClientResponseStatus outcome and
 * the response headers, with no payload. Both fields are null after construction. They are set
 * through a void setter or a with* method that returns this for chaining. Every writer checks its
 * argument with CodegenUtils.requireNonNull before assigning it.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenResponse;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.Map;

/**
 * Response for existsFileArtifactBinary
 */
public class ExistsFileArtifactBinaryResponse implements CodegenResponse {
    private ClientResponseStatus outcome;
    /**
     * Header names map to lists of values; null until setHeaders or withHeaders runs.
     */
    private Map<String, List<String>> headers;

    public ExistsFileArtifactBinaryResponse() {
    }

    public ClientResponseStatus getOutcome() {
        return outcome;
    }

    /**
     * Must be set to a non-null value.
     */
    public void setOutcome(ClientResponseStatus outcome) {
        // If the check throws, the assignment is skipped and any earlier outcome remains.
        CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
        this.outcome = outcome;
    }

    public ExistsFileArtifactBinaryResponse withOutcome(ClientResponseStatus outcome) {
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

    public ExistsFileArtifactBinaryResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
