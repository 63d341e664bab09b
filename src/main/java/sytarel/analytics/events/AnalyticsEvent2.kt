package sytarel.analytics.events

import api.mapping.MapConvertible
import app.flow.sittings.FlowType

/**
 * Base interface for analytics events.
 */
interface AnalyticsEvent2 : MapConvertible {
    /**
     * Each event supplies its journey id and flow type. Map conversion comes from MapConvertible.
     */
    val journeyId: String
    val assessmentType: FlowType
}
