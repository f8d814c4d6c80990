package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenResponse;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.Map;

/**
 * Response for updateChunk
 */
public class UpdateChunkResponse implements CodegenResponse {
    /**
     * Any body the service sends is not read. Outcome and headers start null, and
     * getters return null until set.
     */
    private ClientResponseStatus outcome;
    private Map<String, List<String>> headers;

    public UpdateChunkResponse() {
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

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * Must be set to a non-null value.
     */
    public void setHeaders(Map<String, List<String>> headers) {
        // Stores the given map itself, so the caller and this response share it.
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
    }
}
