/*
 * Configuration for a recording step: instruction text, time and attempt limits, confirmation type
 * and temp directory.
 */
package recording

data class AudioRecordingDataSource(
    val buttonInstruction: String,
    val minRecordingTime: Int,
    val maxRecordingTime: Int,
    val maxRecordingAttempts: Int,
    val recordingInfo: ConfirmationType,
    val tempRecordingsDir: String,
    val shouldExpand: Boolean,
)
