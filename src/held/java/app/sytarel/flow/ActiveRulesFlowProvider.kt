/*
 * Reacts to an image analysis event with a one-shot flow that maps the first active-rules value
 * against the event and emits at most one Rule. When no rule results, this is logged as no
 * reaction. A found rule is emitted first and only then logged as a decided trigger.
 */
package app.sytarel.flow

import app.chunk.MappedFlow
import app.face.result.AnalysisInput
import app.face.result.ImageAnalysisEvent
import app.face.result.Rule
import app.logging3.logDecidedTrigger
import app.logging3.logNoReaction
import app.source.AudioObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

internal class ActiveRulesFlowProvider(
    private val activeRulesFlow: Flow<*>
) : AudioObserver {
    override fun observe(input: AnalysisInput): Flow<*> {
        // Any other kind of AnalysisInput fails this cast with ClassCastException.
        val request = input as ImageAnalysisEvent
        return flow {
            // Only the first value of the active rules is mapped against the request.
            val rule = MappedFlow(activeRulesFlow.take(1), this@ActiveRulesFlowProvider, request, 8)
                .firstOrNull() as Rule?
            if (rule == null) {
                logNoReaction(this@ActiveRulesFlowProvider, request, null)
            } else {
                emit(rule)
                logDecidedTrigger(this@ActiveRulesFlowProvider, rule, request, null)
            }
        }
    }
}
