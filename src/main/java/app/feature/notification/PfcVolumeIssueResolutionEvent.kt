/*
 * Adds the chosen retry resolution's name to the map capture builds.
 */
package app.feature.notification

import analytics.capture
import app.flow.sittings.FlowType
import app.permissions.RetryChoice
import java.util.HashMap

public data class PfcVolumeIssueResolutionEvent(
    override val assessmentType: FlowType,
    val resolution: RetryChoice
) : PfcEvent {
    override fun toMap(): Map<String, Any> {
        // The HashMap copy lets resolution be added without touching capture's result.
        val map = HashMap(capture(this))
        map.put("resolution", resolution.name)
        return map
    }
}
