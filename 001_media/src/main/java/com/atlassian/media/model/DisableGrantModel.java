package com.atlassian.media.model;

/**
 * Request body that turns a grant on or off.
 */
public class DisableGrantModel {
  /**
   * disabled is a primitive boolean, so an unset value reads false. Its getter is named
   * getDisabled, not isDisabled.
   */
  private boolean disabled;

  public boolean getDisabled() {
    return disabled;
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  public DisableGrantModel withDisabled(boolean disabled) {
    this.disabled = disabled;
    return this;
  }
}
