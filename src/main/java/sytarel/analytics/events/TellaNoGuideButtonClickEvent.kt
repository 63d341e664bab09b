/*
 * Guide-button click event that records the reason on top of the base properties.
 */
package sytarel.analytics.events

import analytics.baseEventProperties
import app.flow.sittings.FlowType

import java.util.HashMap

internal data class TellaNoGuideButtonClickEvent(
    override val assessmentType: FlowType,
    override val journeyId: String,
    private val reason: ScanIssueType
) : AnalyticsEvent2 {

    override fun toMap(): Map<String, Any> {
        val m = HashMap<String, Any>(baseEventProperties(this))
        // The map stores the value property of reason, not the reason object itself.
        m["reason"] = reason.value
        return m
    }
}
