/*
 * Logs that a SytarelStateDTO was recovered, with the state's string form included. An extra
 * marker is added to the log line only when the state is not null.
 */
package app.sytarel.state2

import com.bumptech.glide.c_2
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import app.text.StringBuilders

internal class RecoveredStateLogger(private val state: SytarelStateDTO?) {
    suspend operator fun invoke() {
        val value = state
        val msg = SytarelStateDTO::class.simpleName + " Recovered! - " + value
        val className = SytarelStateStore::class.simpleName
        // The prefix, the class name, the marker and a space are built first, and then the message
        // is appended.
        c_2.x(
            StringBuilders.builderOf(
                "\uD83D\uDCBE|", className, "|", if (value == null) "" else "❗", " "
            ).append(msg).toString()
        )
    }
}
