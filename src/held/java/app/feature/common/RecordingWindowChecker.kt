package app.feature.common

import app.contract.ContractSource
import com.valviren.kmp.sytarel.data.dtos.ImageAnalysisRecordingDTO
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Reads recorded image analyses from recordingSource to judge a time window.
 */
internal class RecordingWindowChecker(private val recordingSource: ContractSource) {

    /**
     * True when [duration] is not positive, or when at least 90% of the frames analysed within the
     * trailing [duration] up to [end] satisfy [predicate]. False when the recorded history does not
     * reach back a full [duration] before [end], or when no frames fall inside the window.
     */
    suspend fun hasEnoughMatchingFrames(
        predicate: (ImageAnalysisRecordingDTO) -> Boolean,
        duration: Duration,
        end: Instant
    ): Boolean {
        // A zero or negative window is treated as satisfied, without reading any frames.
        if (duration <= 0.toDuration(DurationUnit.SECONDS)) return true

        // Takes one snapshot of the current recordings; later frames are not seen.
        val allFrames = recordingSource.observeState().first()

        // Decide only once some frame is at least a full window older than [end].
        val historyCovered = allFrames.any { end.minus(it.time) >= duration }
        // Too little history means no decision yet, reported as false, not pass.
        if (!historyCovered) return false

        val start = end.minus(duration)
        // Both bounds are inclusive. With a 10 s window ending at 100 s, frames from 90 s to 100 s
        // count.
        val analysedFrames = allFrames.filter { it.time >= start && it.time <= end }

        return if (analysedFrames.isEmpty()) {
            // Avoids dividing by zero when the window holds no frames.
            false
        } else {
            // For example, 9 matching of 10 gives 0.9, which passes; 8 of 9 gives about 0.889,
            // which fails.
            val ratio = analysedFrames.count { predicate(it) }.toFloat() / analysedFrames.size
            ratio >= MIN_MATCHING_FRAMES_RATIO
        }
    }

    companion object {
        /** At least this fraction of frames in the window must satisfy the predicate. */
        private const val MIN_MATCHING_FRAMES_RATIO = 0.9
    }
}
