package flow.fetch

import app.flow.sittings.FlowType
import app.sytarel.constants.SytarelState
import assessment.retake.RetakePermissionChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether a test of a flow may start (no file declared it; the retake definitions build it as
 * FetchRetakeHandler): the retake permission check's answer as a one-value flow, which fails
 * when the check fails.
 */
class AssessmentRepository(val retakePermissionChecker: RetakePermissionChecker) {

    @Suppress("UNCHECKED_CAST")
    fun getAssessmentStateFlow(flowType: FlowType): Flow<SytarelState> =
        flow(SuspendingFetchCollector(this, flowType)) as Flow<SytarelState>
}
