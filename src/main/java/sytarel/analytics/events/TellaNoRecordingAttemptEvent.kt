/*
 * Recording-attempt event that logs the back-camera file name and, when present, the front-camera
 * file name.
 */
package sytarel.analytics.events

import analytics.baseEventProperties
import app.flow.sittings.FlowType

import java.util.HashMap

internal data class TellaNoRecordingAttemptEvent(
    override val assessmentType: FlowType,
    override val journeyId: String,
    private val backCameraFileName: String,
    private val frontCameraFileName: String?,
) : AnalyticsEvent2 {
    override fun toMap(): Map<String, Any> {
        val m = HashMap<String, Any>(baseEventProperties(this))
        m["file_name_back"] = backCameraFileName
        // file_name_back is always written, but file_name_front is written only when it is
        // non-null.
        frontCameraFileName?.let { m["file_name_front"] = it }
        return m
    }
}
