/*
 * Event subtype carrying the file path of a finished recording.
 */
package recording

data class Recording(
    val filePath: String
) : RecordingEvent()
