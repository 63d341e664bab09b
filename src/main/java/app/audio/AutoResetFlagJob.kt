/*
 * If the flag is true when run starts, it is set back to false after one second; a false flag is
 * left alone.
 */
package app.audio

import androidx.compose.runtime.MutableState as X_2
import kotlinx.coroutines.delay

class AutoResetFlagJob(val flag: X_2<Boolean>) {

    suspend fun run() {
        if (flag.value) {
            delay(1000)
            flag.value = false
        }
    }
}
