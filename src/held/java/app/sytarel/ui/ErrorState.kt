package app.sytarel.ui

import errors.ErrorsData

/**
 * Error state
 *
 * @property errorType what error
 */
data class ErrorState(val errorType: ErrorsData) : ScanState() {
  /**
   * The string begins with "Error" rather than the class name, so logs read like the other scan
   * states.
   */
  override fun toString(): String = "Error(errorType=$errorType)"
}
