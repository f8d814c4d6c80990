/*
 * Carries the result of a create-file-upload call: a FileModel payload, a ClientResponseStatus
 * outcome and the response headers, each in its own field. All three are null after the
 * no-argument constructor. Each is set later by its setter or by the matching with* method, which
 * also returns this for chaining. Every writer checks its argument with
 * CodegenUtils.requireNonNull before assigning it.
 */
package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.FileModel;

import java.util.List;
import java.util.Map;

/**
 * Response for createFileUpload
 */
public class CreateFileUploadResponse implements ResponseWithPayload<FileModel> {
    private FileModel payload;
    private ClientResponseStatus outcome;
    private Map<String, List<String>> headers;

    public CreateFileUploadResponse() {
    }

    @Override
    public FileModel getPayload() {
        return payload;
    }

    /**
     * Must be set to a non-null value.
     */
    @Override
    public void setPayload(FileModel payload) {
        // The check comes before the assignment, so if it throws, the earlier payload stays in
        // place.
        CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
        this.payload = payload;
    }

    public CreateFileUploadResponse withPayload(FileModel payload) {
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
     * Unlike setOutcome, returns this same instance rather than a new one, so every call in a
     * chain updates this object.
     */
    public CreateFileUploadResponse withOutcome(ClientResponseStatus outcome) {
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

    public CreateFileUploadResponse withHeaders(Map<String, List<String>> headers) {
        CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
        this.headers = headers;
        return this;
    }
}
