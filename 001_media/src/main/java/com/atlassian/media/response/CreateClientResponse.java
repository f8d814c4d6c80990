package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.ClientModel;

import java.util.List;
import java.util.Map;

/**
 * Response holder typed to ClientModel. Nothing is set at construction, so every getter returns
 * null until its setter or with-method has run.
 */
public class CreateClientResponse implements ResponseWithPayload<ClientModel> {

  private ClientModel payload;

  private ClientResponseStatus outcome;

  /**
   * Maps a name to a list of values, so a header sent more than once keeps all of them.
   */
  private Map<String, List<String>> headers;

  /**
   * @return the payload
   */
  @Override
  public ClientModel getPayload() {
    return payload;
  }

  /**
   * @param payload
   *          the payload to set
   */
  @Override
  public void setPayload(ClientModel payload) {
    // Shared by the ResponseWithPayload interface, so callers going through it meet the same
    // non-null check.
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  /**
   * @param payload
   *          the payload to set
   * @return this response
   */
  public CreateClientResponse withPayload(ClientModel payload) {
    // Returns this so filling can chain, e.g. withPayload(p).withOutcome(s).withHeaders(h).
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
  public CreateClientResponse withOutcome(ClientResponseStatus outcome) {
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
  public CreateClientResponse withHeaders(Map<String, List<String>> headers) {
    CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
    this.headers = headers;
    return this;
  }

}
