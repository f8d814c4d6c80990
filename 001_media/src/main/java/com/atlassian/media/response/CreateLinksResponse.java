/*
 * Represents a createLinks call result with the same payload type as the batch-get response,
 * PostLinkBatchResponseModel, alongside a ClientResponseStatus outcome and a header map. Fields
 * begin null. Each has a getter, a void setter and a with* method that returns this. Every writer
 * passes its value through CodegenUtils.requireNonNull before storing it. The fields are
 * independent, so they can be filled in any order.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.PostLinkBatchResponseModel;

import java.util.List;
import java.util.Map;

/**
 * Response for createLinks
 */
public class CreateLinksResponse implements ResponseWithPayload<PostLinkBatchResponseModel> {
    /**
     * Exposed through getPayload, which is declared by ResponseWithPayload.
     */
    private PostLinkBatchResponseModel payload;
    private ClientResponseStatus outcome;
    private Map<String, List<String>> headers;

    public CreateLinksResponse() {
    }

    @Override
    public PostLinkBatchResponseModel getPayload() {
        return payload;
    }

    /**
     * Must be set to a non-null value.
     */
    @Override
    public void setPayload(PostLinkBatchResponseModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    public CreateLinksResponse withPayload(PostLinkBatchResponseModel payload) {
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
        // If the check throws, the assignment below is skipped and the old outcome stays.
        CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
        this.outcome = outcome;
    }

    public CreateLinksResponse withOutcome(ClientResponseStatus outcome) {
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
     * Stores the same map instance the caller passed, not a copy, then returns this for chaining.
     */
    public CreateLinksResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
