/*
 * Stops, resets and releases the player, then cancels collectJob if one is set.
 */
package lordevia

import com.valviren.features.talvenex.lordevia.LordeViaFragment

internal fun LordeViaFragment.releasePlayerUpdateJob() {
    mediaPlayer.stop()
    mediaPlayer.reset()
    mediaPlayer.release()
    collectJob?.cancel()
}
