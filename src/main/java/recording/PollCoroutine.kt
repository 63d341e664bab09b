/*
 * Stops recording, marking it incomplete; no result handling follows.
 */
package recording

internal suspend fun AudioRecordingViewModel.pollCoroutine() {
    stopRecording(isRecordingComplete = false)
}
