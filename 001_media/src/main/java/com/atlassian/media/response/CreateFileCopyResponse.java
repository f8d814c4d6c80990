package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.FileModel;

import java.util.List;
import java.util.Map;

/**
 * Response holder typed to FileModel. Nothing is filled at construction, so payload, outcome and
 * headers read null until set. Each set runs a non-null check first.
 */
public class CreateFileCopyResponse implements ResponseWithPayload<FileModel> {

  private FileModel payload;

  private ClientResponseStatus outcome;

  /**
   * Maps each header name to all of its values.
   */
  private Map<String, List<String>> headers;

  /**
   * @return the payload
   */
  @Override
  public FileModel getPayload() {
    return payload;
  }

  /**
   * @param payload
   *          the payload to set
   */
  @Override
  public void setPayload(FileModel payload) {
    // Implements ResponseWithPayload.setPayload, so the check holds for callers using only the
    // interface.
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  /**
   * @param payload
   *          the payload to set
   * @return this response
   */
  public CreateFileCopyResponse withPayload(FileModel payload) {
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
    return this;
  }

  /**
   * @return the outcome
   */
  public ClientResponseStatus getOutcome() {
    return outcome;
  }

  /**
   * @param outcome
   *          the outcome to set
   */
  public void setOutcome(ClientResponseStatus outcome) {
    CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
    this.outcome = outcome;
  }

  /**
   * @param outcome
   *          the outcome to set
   * @return this response
   */
  public CreateFileCopyResponse withOutcome(ClientResponseStatus outcome) {
    CodegenUtils.requireNonNull(outcome, "'outcome' must not be null!");
    this.outcome = outcome;
    return this;
  }

  /**
   * @return the headers
   */
  public Map<String, List<String>> getHeaders() {
    return headers;
  }

  /**
   * @param headers
   *          the headers to set
   */
  public void setHeaders(Map<String, List<String>> headers) {
    CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
    // Stored by reference, not copied, so later changes to the map show through getHeaders.
    this.headers = headers;
  }

  /**
   * @param headers
   *          the headers to set
   * @return this response
   */
  public CreateFileCopyResponse withHeaders(Map<String, List<String>> headers) {
    CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
    this.headers = headers;
    return this;
  }

}
