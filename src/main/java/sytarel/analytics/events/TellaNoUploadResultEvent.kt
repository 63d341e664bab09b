/*
 * Upload-result event that records the file name, a success flag and an optional error on top of
 * the base properties.
 */
package sytarel.analytics.events

import analytics.baseEventProperties
import app.flow.sittings.FlowType

import java.util.HashMap

internal data class TellaNoUploadResultEvent(
    override val assessmentType: FlowType,
    override val journeyId: String,
    private val fileName: String,
    private val isSuccessful: Boolean,
    private val error: String?
) : AnalyticsEvent2 {
    override fun toMap(): Map<String, Any> {
        val m = HashMap<String, Any>(baseEventProperties(this))
        m["file_name"] = fileName
        m["is_successful"] = isSuccessful
        // The error key is added only when error is non-null, whatever the success flag says.
        error?.let { m["error"] = it }
        return m
    }
}
