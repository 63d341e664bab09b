/*
 * View-guide event with no payload beyond journey id and assessment type, so toMap returns the
 * shared base properties unchanged.
 */
package sytarel.analytics.events

import analytics.baseEventProperties
import app.flow.sittings.FlowType

internal data class TellaNoViewGuideEvent(
    override val journeyId: String,
    override val assessmentType: FlowType,
) : AnalyticsEvent2 {
    override fun toMap(): Map<String, Any> {
        return baseEventProperties(this)
    }

    // assessmentType comes first here, unlike the constructor order
    override fun hashCode(): Int = assessmentType.hashCode() * 31 + journeyId.hashCode()

    /**
     * equals stays generated over both fields, which keeps it consistent with the hand-written
     * hashCode above.
     */
    override fun toString(): String =
        "TellaNoViewGuideEvent(assessmentType=$assessmentType, journeyId=$journeyId)"
}
