/*
 * Polls the recorder's MediaRecorder every 85 ms while the coroutine is active and publishes a
 * level between 0 and 1 to its amplitude flow. It raises the shared peakAmplitude whenever a
 * louder reading appears, so each level is scaled against the loudest reading seen so far.
 */
package recording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class AmplitudeMonitor(
    private val recorder: AudioRecorderViewModel,
) {
    suspend fun CoroutineScope.monitor() {
        while (isActive) {
            delay(timeMillis = AMPLITUDE_UPDATE_PERIOD_MS)
            with(recorder) {
                val maxAmplitude: Int = mediaRecorder.maxAmplitude
                if (maxAmplitude > peakAmplitude) {
                    peakAmplitude = maxAmplitude
                }
                // Levels below the threshold count as silence; the rest is scaled against the peak
                val normalizedAmplitude: Float = if (maxAmplitude >= AMPLITUDE_UPPER_BOUND) {
                    ((maxAmplitude - AMPLITUDE_UPPER_BOUND).toFloat() / (peakAmplitude - AMPLITUDE_UPPER_BOUND))
                        .coerceIn(0f, 1f)
                } else {
                    0f
                }
                // With the default peak of 4000, a reading of 2100 gives (2100 - 200) / (4000 -
                // 200) = 0.5.
                amplitude.value = normalizedAmplitude
            }
        }
    }

    private companion object {
        const val AMPLITUDE_UPDATE_PERIOD_MS: Long = 85
        const val AMPLITUDE_UPPER_BOUND: Int = 200
    }
}
