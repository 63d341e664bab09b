/*
 * Read-aloud intent carrying one recording error message, compared by that message.
 */
package recording

data class OnLogRecordingErrorEvent(
    val errorMessage: String
) : ReadAloudIntent()
