/*
 * Turns a CorrectViolationFlowEnd input into a cold flow whose body is an OutOfAppEmitter bound to
 * this source's ShortPauseParams.
 */
package app.feature.speaking

import app.face.result.AnalysisInput
import app.face.result.CorrectViolationFlowEnd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class OutOfAppRuleSource(
    val rules: ShortPauseParams
) : ViolationProvider {
    @Suppress("UNCHECKED_CAST")
    override fun observe(
        input: AnalysisInput
    ): Flow<Any?> {
        // Any other AnalysisInput type fails here with ClassCastException.
        val context = input as CorrectViolationFlowEnd
        return flow(OutOfAppEmitter(this, context, null) as (suspend FlowCollector<Any?>.() -> Unit))
    }
}
