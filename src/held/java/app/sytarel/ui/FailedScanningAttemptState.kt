package app.sytarel.ui

import coaching.CoachResponse

/**
 * Failed scanning attempt state
 *
 * @property reason why
 */
data class FailedScanningAttemptState(val reason: CoachResponse) : ScanState() {
  /**
   * Uses the short name "FailedScanningAttempt", which matches the other state strings.
   */
  override fun toString(): String = "FailedScanningAttempt(reason=$reason)"
}
