/*
 * Bundles the result of one updateGrant call: a GrantModel payload, the outcome and the response
 * headers. Nothing is set at construction, so the three getters return null until their setters
 * are called.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.GrantModel;

import java.util.List;
import java.util.Map;

/**
 * Response for updateGrant
 */
public class UpdateGrantResponse implements ResponseWithPayload<GrantModel> {
    private GrantModel payload;
    private ClientResponseStatus outcome;
    /**
     * The map passed to setHeaders is kept as the same reference, so edits to it after the call
     * also change what getHeaders returns.
     */
    private Map<String, List<String>> headers;

    public UpdateGrantResponse() {
    }

    @Override
    public GrantModel getPayload() {
        return payload;
    }

    /**
     * Must be set to a non-null value.
     */
    @Override
    public void setPayload(GrantModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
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
        // The check precedes the assignment, so headers already stored survive a value that fails
        // it.
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
    }
}
