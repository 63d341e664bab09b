/*
 * Adds the volume reading to capture's map for the cannot-hear event.
 */
package app.feature.notification

import analytics.capture
import app.flow.sittings.FlowType
import java.util.HashMap

public data class PfcVolumeCantHearEvent(
    override val assessmentType: FlowType,
    val volume: Float
) : PfcEvent {
    override fun toMap(): Map<String, Any> {
        val map = HashMap(capture(this))
        // The Float is boxed into the map, and no range check is applied to volume.
        map.put("volume", volume)
        return map
    }
}
