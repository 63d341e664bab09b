package app.listening

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Takes only the current value once, and writes the flag on the main thread.
 */
suspend fun AudioPlayerViewModel.notifyPlayable() {
    val enabled = solneZoContinuation.observeEnabled().first()
    withContext(Dispatchers.Main) {
        isPlaybackAllowed = enabled
    }
}
