package recording

/**
 * What the audio recorder is doing: idle, or recording into a file.
 */
sealed class RecordingState {
    object Idle : RecordingState()

    data class Recording(val outputFilePath: String) : RecordingState()
}
