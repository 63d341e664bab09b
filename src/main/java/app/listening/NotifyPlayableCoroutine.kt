package app.listening

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Takes only the current value once, and writes the flag on the main thread.
 */
fun AudioPlayerViewModel.notifyPlayable() = viewModelScope.launch {
    val enabled = solneZoContinuation.observeEnabled().first()
    withContext(Dispatchers.Main) {
        isPlaybackAllowed = enabled
        // A play paused by the screen's pause goes on (ResumePlaybackCoroutine, the compiled step, on the same main-thread turn).
        (ResumePlaybackCoroutine(this@notifyPlayable, enabled, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
