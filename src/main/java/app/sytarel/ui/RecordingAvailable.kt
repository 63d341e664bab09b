/*
 * Event wrapping the video recording data of an available recording.
 */
package app.sytarel.ui

import app.recording.VideoRecordingData

data class OnRecordingAvailable(val videoRecordingData: VideoRecordingData) : TellaNoEvent()
