/*
 * Event that adds the permission grant step to the map capture builds.
 */
package app.feature.notification

import analytics.capture
import app.flow.sittings.FlowType
import app.permissions.PermissionStep
import java.util.HashMap

public data class PfcCameraPermissionEvent(
    override val assessmentType: FlowType,
    val grantType: PermissionStep
) : PfcEvent {
    override fun toMap(): Map<String, Any> {
        // Copied into a mutable HashMap so grant_type can be put on top of capture's entries.
        val map = HashMap(capture(this))
        map.put("grant_type", grantType.name)
        return map
    }
}
