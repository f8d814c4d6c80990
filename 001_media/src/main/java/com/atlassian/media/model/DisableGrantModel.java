package com.atlassian.media.model;

/**
 * Request body that turns a grant on or off.
 */
public class DisableGrantModel {
  /**
   * disabled is a primitive boolean, so an unset value is sent as false.
   */
  private boolean disabled;

  public DisableGrantModel withDisabled(boolean disabled) {
    this.disabled = disabled;
    return this;
  }
}
