package analytics

import app.feature.notification.PfcEvent

/**
 * The fields every pre-flight check event logs: its assessment flow type, by enum name.
 */
fun capture(event: PfcEvent): Map<String, Any> = mapOf("assessment_flow_type" to event.assessmentType.name)
