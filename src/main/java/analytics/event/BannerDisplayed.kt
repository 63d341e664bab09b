/*
 * Reports a displayed banner for the sitting.
 */
package analytics.event

import app.sytarel.warning.AudioActivity
import kotlinx.serialization.json.Json
import sytarel.analytics.serializers.AudioWarningTypeAnalyticsSerializer

data class BannerDisplayed internal constructor(
    val type: AudioActivity,
    override val sittingId: String,
) : EventBase(), SittingEvent2 {

    override fun toMap(): Map<String, Any?> = HashMap(super<SittingEvent2>.toMap()).also {
        // The AudioActivity is stored as the JSON string that AudioWarningTypeAnalyticsSerializer
        // produces, not as the value itself.
        it["type"] = Json.encodeToString(AudioWarningTypeAnalyticsSerializer, type)
    }
}
