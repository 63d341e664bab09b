/*
 * Holds a recording's back camera file, an optional front camera file, and the recording's
 * duration.
 */
package app.recording

import java.io.File
import kotlin.time.Duration

data class VideoRecordingData(
  val backCameraRecording: File,
  val frontCameraRecording: File?,
  val recordingDuration: Duration
)
