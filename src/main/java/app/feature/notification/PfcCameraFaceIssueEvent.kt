/*
 * Same shape as the face-capture event: one assessmentType, with the map produced solely by
 * capture.
 */
package app.feature.notification

import analytics.capture
import app.flow.sittings.FlowType

public data class PfcCameraFaceIssueEvent(
    override val assessmentType: FlowType
) : PfcEvent {
    override fun toMap(): Map<String, Any> = capture(this)
}
