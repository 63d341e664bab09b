/*
 * Stop event whose serialized failure reason may be null.
 */
package app.sytarel.ui

import app.serialization.BaseSerializer

data class StopScanning(val failureReason: BaseSerializer?) : TellaNoEvent()
