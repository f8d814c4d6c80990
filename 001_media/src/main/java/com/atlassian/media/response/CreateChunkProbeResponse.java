package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.ChunkProbeResponseModel;

import java.util.List;
import java.util.Map;

/**
 * Response holder typed to ChunkProbeResponseModel. payload, outcome and headers all start null
 * and stay null until set. Each setter and with-method runs the same non-null check first.
 */
public class CreateChunkProbeResponse implements ResponseWithPayload<ChunkProbeResponseModel> {

  private ChunkProbeResponseModel payload;

  private ClientResponseStatus outcome;

  /**
   * Each header name maps to a list, so repeated headers keep every value.
   */
  private Map<String, List<String>> headers;

  /**
   * @return the payload
   */
  @Override
  public ChunkProbeResponseModel getPayload() {
    return payload;
  }

  /**
   * @param payload
   *          the payload to set
   */
  @Override
  public void setPayload(ChunkProbeResponseModel payload) {
    // This is also the ResponseWithPayload setter, so filling the response through the interface
    // meets the same check.
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  /**
   * @param payload
   *          the payload to set
   * @return this response
   */
  public CreateChunkProbeResponse withPayload(ChunkProbeResponseModel payload) {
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
  public CreateChunkProbeResponse withOutcome(ClientResponseStatus outcome) {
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
    // The map is kept as given, not copied, and later edits to it show through getHeaders.
    this.headers = headers;
  }

  /**
   * @param headers
   *          the headers to set
   * @return this response
   */
  public CreateChunkProbeResponse withHeaders(Map<String, List<String>> headers) {
    CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
    this.headers = headers;
    return this;
  }

}
