/*
 * Event type wrapping a single scan progress update.
 */
package app.sytarel.ui

import app.scanning.ScanProgress

data class OnScanningProgressUpdated(
    val data: ScanProgress
) : TellaNoEvent()
