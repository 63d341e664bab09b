/*
 * Skip event that tags the base properties with the guide type the skip came from.
 */
package sytarel.analytics.events

import analytics.baseEventProperties
import app.flow.sittings.FlowType

import java.util.HashMap

internal data class TellaNoSkipEvent(
    override val assessmentType: FlowType,
    override val journeyId: String,
    private val source: GuideType
) : AnalyticsEvent2 {
    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>(baseEventProperties(this))
        // The map stores the value property of source, not the GuideType object itself.
        map["source"] = source.value
        return map
    }
}
