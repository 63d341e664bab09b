/*
 * Attempt state, UI data and test source the recording button renders from.
 */
package recording

data class RecordingComponentState(
    val recordingState: AttemptState,
    val recordingUiData: RecordingUiData,
    val recordingSource : SpeakingTestType
)
