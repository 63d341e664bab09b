/*
 * End-of-journey event that adds status, duration and an optional error to the base properties.
 */
package sytarel.analytics.events

import analytics.baseEventProperties
import app.flow.sittings.FlowType

import java.util.HashMap

internal data class TellaNoEndEvent(
    override val assessmentType: FlowType,
    override val journeyId: String,
    private val status: JourneyRef,
    private val duration: Int,
    private val error: String?
) : AnalyticsEvent2 {
    override fun toMap(): Map<String, Any> {
        val m = HashMap<String, Any>(baseEventProperties(this))
        // The map stores the value property of status, not the status object itself.
        m["status"] = status.value
        m["duration"] = duration
        // A null error leaves the key out, because the map's values must be non-null.
        error?.let { m["error"] = it }
        return m
    }
}
