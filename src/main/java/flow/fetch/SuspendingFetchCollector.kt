/*
 * Works as a suspend function over a flow collector. It asks the repository's retake permission
 * checker about the given flow type and emits the value from getOrThrow, so anything that call
 * throws escapes instead of being emitted.
 */
package flow.fetch

import app.flow.sittings.FlowType
import kotlinx.coroutines.flow.FlowCollector

class SuspendingFetchCollector(
    val fetchContinuation: AssessmentRepository,
    val fetchRequest: FlowType
): suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>) {
        val result = fetchContinuation.retakePermissionChecker.checkRetakePermission(fetchRequest)
        p1.emit(result.getOrThrow())
    }
}
