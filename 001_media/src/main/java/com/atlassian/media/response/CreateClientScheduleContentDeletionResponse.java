package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenResponse;
import com.atlassian.media.codegen.CodegenUtils;

import java.util.List;
import java.util.Map;

/**
 * Implements CodegenResponse rather than ResponseWithPayload, so it holds only outcome and headers
 * and has no payload to read. Both read null until set.
 */
public class CreateClientScheduleContentDeletionResponse implements CodegenResponse {

  private ClientResponseStatus outcome;

  private Map<String, List<String>> headers;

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
  public CreateClientScheduleContentDeletionResponse withOutcome(ClientResponseStatus outcome) {
    // Same check as setOutcome, and returns this for chaining.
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
    // Stored by reference rather than copied, so the caller's later edits to the map show through
    // getHeaders.
    this.headers = headers;
  }

  /**
   * @param headers
   *          the headers to set
   * @return this response
   */
  public CreateClientScheduleContentDeletionResponse withHeaders(Map<String, List<String>> headers) {
    CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
    this.headers = headers;
    return this;
  }

}
