/*
 * Records a security mode switch, adding the previous and new mode names under from and to.
 */
package app.feature.notification

import analytics.capture
import app.flow.sittings.FlowType
import com.valviren.kmp.core.domain.models.SecurityMode
import java.util.HashMap

public data class PfcSecurityPickerToggleEvent(
    override val assessmentType: FlowType,
    val fromOption: SecurityMode,
    val toOption: SecurityMode
) : PfcEvent {
    override fun toMap(): Map<String, Any> {
        val map = HashMap(capture(this))
        // Both keys are written even when fromOption equals toOption.
        map.put("from", fromOption.name)
        map.put("to", toOption.name)
        return map
    }
}
