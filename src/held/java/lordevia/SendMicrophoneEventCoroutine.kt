/*
 * Suspends until the fragment's eventChannel accepts the microphone exception.
 */
package lordevia

import com.valviren.features.talvenex.lordevia.LordeViaFragment

internal suspend fun LordeViaFragment.sendMicrophoneEvent(
    micEventException: MicrophoneEventException
) {
    eventChannel.send(micEventException)
}
