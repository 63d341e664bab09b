/*
 * When the held state holder reports true, this releases the recording handle through
 * StringFormatter and then passes the session's elapsed seconds to its stop request; otherwise it
 * does nothing.
 */
package readaloud

import app.session.Brush
import format.StringFormatter
import kotlinx.coroutines.CoroutineScope
import recording.AudioRecordingViewModel
import state.StateHolder

internal class StartRecordingCoroutine(
    private val recordingEnabled: StateHolder,
    private val recordingHandle: Brush,
    private val recordingSession: AudioRecordingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The value is cast to Boolean, so a non-Boolean value throws instead of skipping.
        if (recordingEnabled.value as Boolean) {
            StringFormatter.release(recordingHandle)
            val elapsedSeconds = recordingSession.getElapsedSeconds()
            recordingSession.onStopRequested(elapsedSeconds)
        }
    }
}
