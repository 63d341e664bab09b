/*
 * Event carrying a recording error message as plain text.
 */
package app.sytarel.ui

data class OnRecordingError(val error: String) : TellaNoEvent()
