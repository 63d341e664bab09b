/*
 * Waits 250 milliseconds, then sets the target float state to zero.
 */
package app.brand.ui

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay

private class DelayedResetCoroutine(private val target: MutableFloatState) {
    suspend fun run() {
        delay(250L)
        target.floatValue = 0f
    }
}
