/*
 * Holds two identifiers, a workflow id and a run id, for a delete-client task; both go through
 * CodegenUtils.requireNonNull in the setter and in the chainable with form.
 */
package com.atlassian.media.model;

import com.atlassian.media.codegen.CodegenUtils;

public class CreateDeleteClientTaskResponseModel {
    private String workflowId;
    private String runId;

    public String getWorkflowId() {
        return workflowId;
    }

    /**
     * There is no constructor that fills the fields, so both read null until their setters run.
     */
    public void setWorkflowId(String workflowId) {
        CodegenUtils.requireNonNull(workflowId, "'workflowId' must not be null!");
        this.workflowId = workflowId;
    }

    public CreateDeleteClientTaskResponseModel withWorkflowId(String workflowId) {
        CodegenUtils.requireNonNull(workflowId, "'workflowId' must not be null!");
        this.workflowId = workflowId;
        return this;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        CodegenUtils.requireNonNull(runId, "'runId' must not be null!");
        this.runId = runId;
    }

    public CreateDeleteClientTaskResponseModel withRunId(String runId) {
        CodegenUtils.requireNonNull(runId, "'runId' must not be null!");
        this.runId = runId;
        return this;
    }
}
