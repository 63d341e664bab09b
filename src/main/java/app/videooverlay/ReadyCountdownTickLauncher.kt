/*
 * Launches ReadyCountdownTickCoroutine in the receiver scope and returns immediately; the
 * countdown lasts until it finishes or that scope is cancelled.
 */
package app.videooverlay

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.ReadyCountdownTickLauncher(
    remainingTime: MutableState<Int>,
    isRecording: MutableState<Boolean>,
    isActive: Boolean
) {
    launch {
        ReadyCountdownTickCoroutine(remainingTime, isRecording, isActive)
    }
}
