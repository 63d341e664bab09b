/*
 * Completion event whose map is capture's output plus the connect code and the security mode's
 * name.
 */
package app.feature.notification

import analytics.capture
import app.flow.sittings.FlowType
import com.valviren.kmp.core.domain.models.SecurityMode
import java.util.HashMap

public data class PfcCompletedEvent(
    override val assessmentType: FlowType,
    val securityMode: SecurityMode,
    val connectCode: String
) : PfcEvent {
    override fun toMap(): Map<String, Any> {
        // Copy first; each put then replaces any connect_code or security_mode key capture already
        // supplied.
        val map = HashMap(capture(this))
        map.put("connect_code", connectCode)
        map.put("security_mode", securityMode.name)
        return map
    }
}
