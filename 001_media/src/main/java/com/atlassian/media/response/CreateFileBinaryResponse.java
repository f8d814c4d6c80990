package com.atlassian.media.response;

import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.codegen.CodegenUtils;
import com.atlassian.media.codegen.ResponseWithPayload;
import com.atlassian.media.model.FileModel;

import java.util.List;
import java.util.Map;

/**
 * Response holder typed to FileModel. The chunked, copy and copy-with-token responses share this
 * exact shape. Every getter returns null until its field is set.
 */
public class CreateFileBinaryResponse implements ResponseWithPayload<FileModel> {

  private FileModel payload;

  private ClientResponseStatus outcome;

  /**
   * Maps a header name to all of its values, since one name may repeat.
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
    // Also reached through ResponseWithPayload, where the same non-null check applies.
    CodegenUtils.requireNonNull(payload, "'payload' must not be null!");
    this.payload = payload;
  }

  /**
   * @param payload
   *          the payload to set
   * @return this response
   */
  public CreateFileBinaryResponse withPayload(FileModel payload) {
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
  public CreateFileBinaryResponse withOutcome(ClientResponseStatus outcome) {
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
    // Kept as the same map instance, so edits the caller makes afterwards are visible here.
    this.headers = headers;
  }

  /**
   * @param headers
   *          the headers to set
   * @return this response
   */
  public CreateFileBinaryResponse withHeaders(Map<String, List<String>> headers) {
    CodegenUtils.requireNonNull(headers, "'headers' must not be null!");
    this.headers = headers;
    return this;
  }

}
