package recording

/**
 * Sent when recording is disabled for the item: whether a recording was kept, whether the speaking
 * event is logged, and the seconds recorded (null when unknown).
 */
data class RecordingCompletedEvent(
    val recordingSuccessful: Boolean,
    val shouldLogSpeakingEvent: Boolean,
    val totalTimeRecorded: Int?,
) : ReadAloudIntent()
