/*
 * Holds the result of a delete-collection call, which carries no payload, only a
 * ClientResponseStatus outcome and the response headers. Both fields are null after the
 * no-argument constructor. They are filled by a setter or by a with* method that returns this.
 * Each writer runs CodegenUtils.requireNonNull on its argument before assigning it.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenResponse;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.Map;

/**
 * Response for deleteCollection
 */
public class DeleteCollectionResponse implements CodegenResponse {
    private ClientResponseStatus outcome;
    private Map<String, List<String>> headers;

    public DeleteCollectionResponse() {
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
     * Same as setOutcome but returns this, so withOutcome(s).withHeaders(h) fills the instance in
     * one expression.
     */
    public DeleteCollectionResponse withOutcome(ClientResponseStatus outcome) {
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

    public DeleteCollectionResponse withHeaders(Map<String, List<String>> headers) {
        // The map is stored by reference, not copied.
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
