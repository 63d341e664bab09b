package app.recording.model

/** Where an answer's recording is kept: its final file, or the temporary one while it is being made. */
enum class RecordingMode {
    RECORDING,
    TEMP_RECORDING,
}
