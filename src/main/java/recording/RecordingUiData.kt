/*
 * Display values for the recording UI, including remaining tries and time limits.
 */
package recording

data class RecordingUiData(
    val buttonInstruction: String,
    val availableTries: Int,
    val maxRecordingTime: Int,
    val minRecordingTime: Int,
    val recordingInfo: ConfirmationType,
    val shouldExpand: Boolean,
)
