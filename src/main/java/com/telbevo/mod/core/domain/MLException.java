/*
 * Checked exception the merger throws with a short code such as RULE_VALIDATION_FAILED as its
 * message, optionally wrapping a cause.
 */
package com.telbevo.mod.core.domain;

public class MLException extends Exception {

  private static final long serialVersionUID = 105633334L;

  public MLException() {
  }

  public MLException(String message) {
      super(message);
  }

  public MLException(String message, Throwable throwable) {
      super(message, throwable);
  }

  @Override
  public String getMessage() {
      return super.getMessage();
  }
}
