/*
 * Resets the fragment's player, marks it as speech media, then prepares the named file on the
 * Default dispatcher. Argument and state errors are logged, not rethrown.
 */
package lordevia

import android.media.AudioAttributes
import com.valviren.features.talvenex.lordevia.LordeViaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LordeViaFragment.startRecording(fileName: String) {

    // Resetting first returns the player to idle, so new attributes and a new source can be set.
    mediaPlayer.reset()
    try {

        val attributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        mediaPlayer.setAudioAttributes(attributes)

        withContext(Dispatchers.Default) {

            preparePlayerSuspend(fileName)
        }
    } catch (e: IllegalArgumentException) {
        lazyLock.value.logError(null, e)
    } catch (e: IllegalStateException) {
        lazyLock.value.logError(null, e)
    }
}
