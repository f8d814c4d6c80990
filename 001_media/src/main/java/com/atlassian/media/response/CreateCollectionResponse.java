package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.CollectionModel;

import java.util.List;
import java.util.Map;

/**
 * Response holder typed to CollectionModel. All three fields begin null. The setters and
 * with-methods each run one non-null check before storing, and none of them copies its argument.
 */
public class CreateCollectionResponse implements ResponseWithPayload<CollectionModel> {

  private CollectionModel payload;

  private ClientResponseStatus outcome;

  /**
   * One entry per header name, with a list because a name may carry several values.
   */
  private Map<String, List<String>> headers;

  /**
   * @return the payload
   */
  @Override
  public CollectionModel getPayload() {
    return payload;
  }

  /**
   * @param payload
   *          the payload to set
   */
  @Override
  public void setPayload(CollectionModel payload) {
    // Overrides the ResponseWithPayload setter, so the non-null check also covers code that only
    // sees the interface.
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  /**
   * @param payload
   *          the payload to set
   * @return this response
   */
  public CreateCollectionResponse withPayload(CollectionModel payload) {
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
  public CreateCollectionResponse withOutcome(ClientResponseStatus outcome) {
    // Same check as setOutcome, but returns this for chaining.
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
  public CreateCollectionResponse withHeaders(Map<String, List<String>> headers) {
    CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
    this.headers = headers;
    return this;
  }

}
