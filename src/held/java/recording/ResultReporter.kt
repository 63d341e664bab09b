/*
 * Stops recording without forcing it; only a successful result is handled.
 */
package recording

internal suspend fun AudioRecordingViewModel.resultReporter() {
    val res = stopRecording(forceStop = false)
    res.onSuccess { handleStopResult(it, ::emitAttemptCompleted) }
}
