/*
 * A recording state that wraps the data of a finished recording.
 */
package app.recording

data class ValidRecordingCompleted(val videoRecordingData: VideoRecordingData) :
    RecordingState()
