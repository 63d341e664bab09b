/*
 * Issue-popup event that adds the issue reason and an optional error text to the base properties.
 */
package sytarel.analytics.events

import analytics.baseEventProperties
import app.flow.sittings.FlowType

import java.util.HashMap

internal data class TellaNoIssuePopupEvent(
    override val assessmentType: FlowType,
    override val journeyId: String,
    private val reason: ScanIssue,
    private val error: String?
) : AnalyticsEvent2 {
    override fun toMap(): Map<String, Any> {
        val m = HashMap<String, Any>(baseEventProperties(this))
        m["reason"] = reason.value
        // The error key appears only for a non-null error, so a map without it means none was
        // given.
        error?.let { m["error"] = it }
        return m
    }
}
