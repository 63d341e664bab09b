/*
 * Packages a talking detection for analytics: sitting fields, the total duration, and the detected
 * sounds and other timestamped detections, each of these two flattened into a JSON string.
 */
package analytics.event

import com.valviren.kmp.sytarel.domain.models.audioanalysis.SoundType
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.serializers2.TimeStampSerializer as TimestampSerializer
import kotlin.time.Duration

data class TalkingDetected(
    val detectedSounds: LinkedHashMap<SoundType, Float>,
    val totalDetectionDuration: Duration,
    val otherDetections: Map<Instant, String>,
    override val sittingId: String
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map.putAll(super<SittingEvent2>.toMap())
        map["sound_detected"] = Json.encodeToString(
            serializer = DetectedSoundsSerializer,
            value = detectedSounds,
        )
        // Truncated to whole seconds, so 90.9 seconds is sent as 90.
        map["duration"] = totalDetectionDuration.inWholeSeconds
        // Each timestamp is encoded as a map key through the aliased TimeStampSerializer, with its
        // detection text as the value.
        map["other_detected_sounds"] = Json.encodeToString(
            serializer = MapSerializer(
                keySerializer = TimestampSerializer,
                valueSerializer = String.serializer(),
            ),
            value = otherDetections,
        )
        return map
    }
}
