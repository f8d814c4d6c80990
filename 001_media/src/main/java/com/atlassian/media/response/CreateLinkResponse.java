/*
 * Holds what a create-link call returned: a LinkWrapperModel payload, a ClientResponseStatus
 * outcome and the headers, all in plain mutable fields that are null until written. Writers come
 * in pairs: a void set* method and a with* method that returns this for chaining. Both run
 * CodegenUtils.requireNonNull on the argument before storing it, so the two differ only in their
 * return value.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.LinkWrapperModel;

import java.util.List;
import java.util.Map;

/**
 * Response for createLink
 */
public class CreateLinkResponse implements ResponseWithPayload<LinkWrapperModel> {
    private LinkWrapperModel payload;
    private ClientResponseStatus outcome;
    private Map<String, List<String>> headers;

    public CreateLinkResponse() {
    }

    @Override
    public LinkWrapperModel getPayload() {
        // Returns the stored reference as is, which is null on an instance whose payload was never
        // set.
        return payload;
    }

    /**
     * Must be set to a non-null value.
     */
    @Override
    public void setPayload(LinkWrapperModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    public CreateLinkResponse withPayload(LinkWrapperModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
        return this;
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
     * Returns this instead of a copy, so a chain like withOutcome(s).withHeaders(h) fills both
     * fields of the one object.
     */
    public CreateLinkResponse withOutcome(ClientResponseStatus outcome) {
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

    public CreateLinkResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
