/*
 * A recording state that carries an error message as text.
 */
package app.recording

data class RecordingError(val error: String) :
    RecordingState()
