package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.EmptyFileModel;

import java.util.List;
import java.util.Map;

/**
 * Response holder typed to EmptyFileModel, unlike the other file responses, which carry FileModel.
 * Fields read null until set, and every setter runs a non-null check first.
 */
public class CreateFileResponse implements ResponseWithPayload<EmptyFileModel> {

  private EmptyFileModel payload;

  private ClientResponseStatus outcome;

  /**
   * Maps a header name to the list of its values, so a repeated header keeps each one.
   */
  private Map<String, List<String>> headers;

  /**
   * @return the payload
   */
  @Override
  public EmptyFileModel getPayload() {
    return payload;
  }

  /**
   * @param payload
   *          the payload to set
   */
  @Override
  public void setPayload(EmptyFileModel payload) {
    // Also the ResponseWithPayload setter, so filling through the interface meets the same check.
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  /**
   * @param payload
   *          the payload to set
   * @return this response
   */
  public CreateFileResponse withPayload(EmptyFileModel payload) {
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
  public CreateFileResponse withOutcome(ClientResponseStatus outcome) {
    // Same check as setOutcome, returning this so calls chain.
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
    this.headers = headers;
  }

  /**
   * @param headers
   *          the headers to set
   * @return this response
   */
  public CreateFileResponse withHeaders(Map<String, List<String>> headers) {
    CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
    this.headers = headers;
    return this;
  }

}
