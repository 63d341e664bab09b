package app.template

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the listening template's audio may play (written from AudioPlayerViewModel, which observes it, and the
 * compiled playback steps that stop a play when it turns false and resume a paused one when it turns true; no file
 * declared it): while the app is in the foreground.
 */
class SolneZoContinuation {
    fun observeEnabled(): Flow<Boolean> =
        ProcessLifecycleOwner.get().lifecycle.currentStateFlow.map { it.isAtLeast(Lifecycle.State.STARTED) }
}
