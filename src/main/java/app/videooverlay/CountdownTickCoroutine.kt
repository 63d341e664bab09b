/*
 * Lowers remainingTime by one each second until it reaches 0 or a condition fails; the conditions
 * are checked only before each wait.
 */
package app.videooverlay

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun CountdownTickCoroutine(
    remainingTime: MutableState<Int>,
    isRecording: MutableState<Boolean>,
    isActive: Boolean
) {
    while (remainingTime.value > 0 && isRecording.value && isActive) {
        delay(1000L)
        remainingTime.value -= 1
    }
}
