/*
 * Launches CountdownTickCoroutine in the receiver scope without waiting; cancelling that scope
 * ends the countdown inside its delay.
 */
package app.videooverlay

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.CountdownTickLauncher(
    remainingTime: MutableState<Int>,
    isRecording: MutableState<Boolean>,
    isActive: Boolean
) {
    launch {
        CountdownTickCoroutine(remainingTime, isRecording, isActive)
    }
}
