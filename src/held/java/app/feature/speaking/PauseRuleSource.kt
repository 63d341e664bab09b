/*
 * Turns a CorrectViolationFlowEnd input into a cold flow driven by a PauseEmitter that checks this
 * source's LongPauseParams.
 */
package app.feature.speaking

import app.face.result.AnalysisInput
import app.face.result.CorrectViolationFlowEnd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class PauseRuleSource(
    val rules: LongPauseParams
) : ViolationProvider {
    @Suppress("UNCHECKED_CAST")
    override fun observe(
        input: AnalysisInput
    ): Flow<Any?> {
        // Inputs of any other AnalysisInput type throw ClassCastException.
        val context = input as CorrectViolationFlowEnd
        return flow(PauseEmitter(context, this, null) as (suspend FlowCollector<Any?>.() -> Unit))
    }
}
