/*
 * Stores the outcome of a createLinksBatchLinksGet call: a PostLinkBatchResponseModel payload, a
 * ClientResponseStatus outcome and the response headers. The no-argument constructor makes an
 * empty instance, which is then filled through setters or with* methods. Every writer calls
 * CodegenUtils.requireNonNull on its argument before assigning it, and the with* methods return
 * this for fluent chaining. Nothing makes sure all three fields get set, so readers may see null.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.PostLinkBatchResponseModel;

import java.util.List;
import java.util.Map;

/**
 * Response for createLinksBatchLinksGet
 */
public class CreateLinksBatchLinksGetResponse implements ResponseWithPayload<PostLinkBatchResponseModel> {
    private PostLinkBatchResponseModel payload;
    private ClientResponseStatus outcome;
    /**
     * Keys are header names, and each value is the list of values for that name; the map is held
     * by reference.
     */
    private Map<String, List<String>> headers;

    public CreateLinksBatchLinksGetResponse() {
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
        // Runs before the assignment, so if it throws, the previous payload remains.
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    public CreateLinksBatchLinksGetResponse withPayload(PostLinkBatchResponseModel payload) {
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

    public CreateLinksBatchLinksGetResponse withOutcome(ClientResponseStatus outcome) {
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
     * Same effect as setHeaders, with this returned so it can end a with* chain.
     */
    public CreateLinksBatchLinksGetResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
