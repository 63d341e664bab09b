/*
 * Counts recording seconds on the shared recorder: each pass waits until its state is Recording,
 * then adds one to elapsedSeconds after a one-second delay, until the coroutine is cancelled.
 */
package recording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.isActive

internal class ElapsedTimeTicker(private val recorder: AudioRecorderViewModel) {
    suspend fun CoroutineScope.tick() {
        while (isActive) {
            // Wait until a recording is in progress
            while (recorder.recordingState.value !is RecordingState.Recording) {
                if (!isActive) return
            }
            delay(timeMillis = TIMER_UPDATE_PERIOD_MS)
            recorder.elapsedSeconds.updateAndGet { it + 1 }
        }
    }

    private companion object {
        const val TIMER_UPDATE_PERIOD_MS: Long = 1 * 1000
    }
}
