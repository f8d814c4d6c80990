/*
 * Wraps the answer to a create-grant call: a GrantModel payload exposed through the
 * ResponseWithPayload interface, plus a ClientResponseStatus outcome and the header map. The
 * fields start null and are written only by the paired set* and with* methods. Each of these runs
 * CodegenUtils.requireNonNull on its argument first. The with* versions return this, so a response
 * can be built in one expression.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.GrantModel;

import java.util.List;
import java.util.Map;

/**
 * Response for createGrant
 */
public class CreateGrantResponse implements ResponseWithPayload<GrantModel> {
    private GrantModel payload;
    private ClientResponseStatus outcome;
    /**
     * Each header name maps to a list, so one name can carry several values; the field is null
     * until set.
     */
    private Map<String, List<String>> headers;

    public CreateGrantResponse() {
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

    public CreateGrantResponse withPayload(GrantModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
        return this;
    }

    /**
     * Returns null if neither setOutcome nor withOutcome has run on this instance.
     */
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

    public CreateGrantResponse withOutcome(ClientResponseStatus outcome) {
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
     * Keeps the passed map by reference, with no copy taken.
     */
    public CreateGrantResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
