package app.sytarel.ui

import tracking.ScanProgress

/**
 * Scanning attempt state
 *
 * @property trackingData current tracking data
 * @property fallbackDuration fallback duration, if any
 */
data class ScanningAttemptState(
  val trackingData: ScanProgress,
  val fallbackDuration: Int?
) : ScanState() {
  /**
   * Omits "State" from the name so logs stay in the same format as the other states.
   */
  override fun toString(): String =
      "ScanningAttempt(trackingData=$trackingData, fallbackDuration=$fallbackDuration)"
}
