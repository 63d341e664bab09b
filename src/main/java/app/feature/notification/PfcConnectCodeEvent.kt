/*
 * Records whether a connect code exists by appending that flag to capture's map.
 */
package app.feature.notification

import analytics.capture
import app.flow.sittings.FlowType
import java.util.HashMap

public data class PfcConnectCodeEvent(
    override val assessmentType: FlowType,
    val hasConnectCode: Boolean
) : PfcEvent {
    override fun toMap(): Map<String, Any> {
        val map = HashMap(capture(this))
        // The Boolean is boxed to fit Map<String, Any>.
        map.put("has_connect_code", hasConnectCode)
        return map
    }
}
