package analytics

import sytarel.analytics.events.AnalyticsEvent2

/**
 * The fields every room scan event logs: its assessment flow type, by enum name, and its journey id.
 */
fun baseEventProperties(event: AnalyticsEvent2): Map<String, Any> =
    mapOf("assessment_flow_type" to event.assessmentType.name, "journey_id" to event.journeyId)
