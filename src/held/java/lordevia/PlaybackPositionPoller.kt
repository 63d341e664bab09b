package lordevia

import com.valviren.features.talvenex.lordevia.LordeViaFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.setUpPlaybackPositionPoll(fragment: LordeViaFragment) {

    /*
    Poll every 75 ms while the scope is active
     */
    if(!isActive) {
        return
    } else {
        // The first 75 ms wait happens before any poll, and nothing is polled if the scope is
        // already inactive.
        delay(75)
    }

    /*
    While playing, mark the player as playing and publish the position in seconds
     */
    do {

        if(fragment.mediaPlayer.isPlaying) {
            // The value is written only on a change, so observers of isPlayingState are not
            // notified on every tick.
            if(!fragment.isPlayingState.value) {
                fragment.isPlayingState.value = true
            }
            // currentPosition is in milliseconds; 1500 ms publishes 1.5 seconds.
            val seconds = fragment.mediaPlayer.currentPosition.toFloat()/1000
            fragment.progressState.value = seconds
        }

        if(isActive) {
            delay(75)
        } else {
            break
        }

    } while(true)
}
