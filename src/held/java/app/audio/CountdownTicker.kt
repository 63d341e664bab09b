/*
 * Updates the owner's timeText once a second with the remaining time, computed as k2() minus f2(),
 * as MM:SS until that difference reaches zero.
 */
package app.audio

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class CountdownTicker(val owner: AudioPlayerState) {

    suspend fun run() {
        // Returns at once if the player is already gone.
        val player = owner.player ?: return
        while (player.k2() - player.f2() > 0L) {
            val remaining = player.k2() - player.f2()
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining)
            // Seconds are what is left after whole minutes, e.g. 125000 ms gives minutes 2 and
            // seconds 125 − 120 = 5, shown as "02:05".
            val seconds = TimeUnit.MILLISECONDS.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(minutes)
            val timeText = String.format("%02d:%02d", minutes, seconds)
            owner.timeText.value = timeText

            delay(1000)
        }
    }
}
