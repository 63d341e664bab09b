/*
 * Upload-start event that adds the uploaded file name and an integer duration to the base
 * properties.
 */
package sytarel.analytics.events

import analytics.baseEventProperties
import app.flow.sittings.FlowType

import java.util.HashMap

internal data class TellaNoUploadStartEvent(
    override val assessmentType: FlowType,
    override val journeyId: String,
    private val fileName: String,
    private val duration: Int
) : AnalyticsEvent2 {
    override fun toMap(): Map<String, Any> {
        // Writes go to a new HashMap, leaving the map returned by baseEventProperties untouched.
        val m = HashMap<String, Any>(baseEventProperties(this))
        m["file_name"] = fileName
        m["duration"] = duration
        return m
    }
}
