/*
 * Exit event that tags capture's map with the onboarding step as reason.
 */
package app.feature.notification

import analytics.capture
import app.flow.sittings.FlowType
import app.permissions.OnboardingStep
import java.util.HashMap

public data class PfcExitEvent(
    override val assessmentType: FlowType,
    val reason: OnboardingStep
) : PfcEvent {
    override fun toMap(): Map<String, Any> {
        val map = HashMap(capture(this))
        // Stored as the step's name string, not the step object itself.
        map.put("reason", reason.name)
        return map
    }
}
