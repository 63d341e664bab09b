/*
 * Same layout as the volume check event, adding volume to capture's map.
 */
package app.feature.notification

import analytics.capture
import app.flow.sittings.FlowType
import java.util.HashMap

public data class PfcVolumeOKEvent(
    override val assessmentType: FlowType,
    val volume: Float
) : PfcEvent {
    override fun toMap(): Map<String, Any> {
        val map = HashMap(capture(this))
        // The value stays a Float, boxed into the Any-typed map.
        map.put("volume", volume)
        return map
    }
}
