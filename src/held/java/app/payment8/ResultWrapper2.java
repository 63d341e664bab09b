/*
 * Holds one FailureState, set once at construction.
 */
package app.payment8;

import failure.FailureState;

public final class ResultWrapper2 {
  public final FailureState error;
  
  
  public ResultWrapper2(FailureState error) {
   this.error = error;
  }
  
}
