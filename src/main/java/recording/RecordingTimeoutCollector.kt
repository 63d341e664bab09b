/*
 * Ends a recording at its limit. It acts only when the controller's current event is Recording and
 * expectedTries equals maxRecordingTime, and it stops the recording as incomplete. A successful
 * stop then shows TOO_LONG feedback before resetting.
 */
package recording

internal class RecordingTimeoutCollector(
    private val controller: AudioRecordingViewModel,
) {
    suspend fun collect(expectedTries: Int) {
        val recordingState = controller.eventsFlow.value
        if (recordingState !is RecordingState.Recording ||
            expectedTries != controller.audioRecordingDataSource.maxRecordingTime
        ) {
            return
        }

        controller.stopRecording(isRecordingComplete = false).onSuccess {
            val availableTries = controller.availableRetries.value
            // With no retries left, the attempt is also reported, with the elapsed seconds as its
            // number.
            if (availableTries == 0) {
                controller.emitAttemptCompleted(
                    attemptNo = controller.recorderController.elapsedSecondsFlow.value,
                    attemptCompletedState = RecordingTimeReachedEvent.INSTANCE,
                )
            }
            controller.showFeedbackThenReset(RecordingLengthViolation.TOO_LONG)
        }
    }
}
