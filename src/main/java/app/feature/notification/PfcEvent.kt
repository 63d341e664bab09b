package app.feature.notification

import api.mapping.MapConvertible
import app.flow.sittings.FlowType

/**
 * A pre-flight check event: each carries the assessment flow type it was sent in.
 */
interface PfcEvent : MapConvertible {
    val assessmentType: FlowType

    override fun toMap(): Map<String, Any>
}
