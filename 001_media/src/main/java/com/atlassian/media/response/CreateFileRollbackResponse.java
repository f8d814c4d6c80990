/*
 * Holds the result of a create-file-rollback call in three mutable fields: a RollbackHistoryModel
 * payload, a ClientResponseStatus outcome and the header map. All three start null and are filled
 * after construction through the set* methods or the chaining with* methods. Each writer passes
 * its argument to CodegenUtils.requireNonNull before assigning it. No writer touches another
 * field, so the fields may be filled in any order.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.RollbackHistoryModel;

import java.util.List;
import java.util.Map;

/**
 * Response for createFileRollback
 */
public class CreateFileRollbackResponse implements ResponseWithPayload<RollbackHistoryModel> {
    /**
     * Null until setPayload or withPayload runs, so getPayload can return null on a fresh
     * instance.
     */
    private RollbackHistoryModel payload;
    private ClientResponseStatus outcome;
    private Map<String, List<String>> headers;

    public CreateFileRollbackResponse() {
    }

    @Override
    public RollbackHistoryModel getPayload() {
        return payload;
    }

    /**
     * Must be set to a non-null value.
     */
    @Override
    public void setPayload(RollbackHistoryModel payload) {
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    /**
     * Does what setPayload does but returns this, so withPayload(p).withOutcome(s).withHeaders(h)
     * chains on one instance.
     */
    public CreateFileRollbackResponse withPayload(RollbackHistoryModel payload) {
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

    public CreateFileRollbackResponse withOutcome(ClientResponseStatus outcome) {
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
        // Stores the caller's map itself, not a copy, so later edits to that map show through
        // getHeaders.
        this.headers = headers;
    }

    public CreateFileRollbackResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
