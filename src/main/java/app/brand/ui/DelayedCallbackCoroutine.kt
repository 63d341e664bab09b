package app.brand.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class DelayedCallbackCoroutine(
    private val flag: MutableState<Boolean>,
    private val callback: MutableState<() -> Unit>
) {
    suspend fun run() {
        // Only fires the callback when the flag is already set on start
        if (flag.value) {
            // flag is not rechecked after the delay; whichever callback is current then runs.
            delay(1500L)
            callback.value.invoke()
        }
    }
}
