/*
 * Same loop as CountdownTickCoroutine: one decrement per second, stopping at 0, once the recording
 * state is false, or at once when isActive is false.
 */
package app.videooverlay

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun ReadyCountdownTickCoroutine(
    remainingTime: MutableState<Int>,
    isRecording: MutableState<Boolean>,
    isActive: Boolean
) {
    while (remainingTime.value > 0 && isRecording.value && isActive) {
        delay(1000L)
        remainingTime.value -= 1
    }
}
