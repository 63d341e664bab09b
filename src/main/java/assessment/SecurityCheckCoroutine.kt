/*
 * Suspending callable that passes the flow type, the flag and the owner's security mode to
 * owner.monitor.loadResult.
 */
package assessment

import app.flow.sittings.FlowType

internal class SecurityCheckCoroutine(
    private val owner: AssessmentViewModel,
    private val mode: FlowType,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() = owner.monitor.loadResult(mode, enabled, owner.securityMode)
}
