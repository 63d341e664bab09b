/*
 * Saves the recordings of a RecordingAvailable event on the IO dispatcher, only when attempt data
 * is present.
 */
package app.sytarel.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TellaNoViewModel.uploadAttemptCoroutine(event: TellaNoEvent) {
  // Any other event type throws ClassCastException here.
  val data = (event as RecordingAvailable).videoRecordingData
  attemptData.value?.let { ref ->
    val back = data.backCameraRecording.takeIf { it.exists() }
    val front = data.frontCameraRecording?.takeIf { it.exists() }
    withContext(Dispatchers.IO) {
      saveRecordings(ref, back, data, front)
    }
  }
}
