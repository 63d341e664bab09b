/*
 * Joins the pause-rule and out-of-app-rule flows for one end-of-flow event through CombineRules,
 * and yields at most one non-null result. The onStart and onCompletion hooks wrap each collection
 * around that single-value pipeline.
 */
package app.feature.speaking

import app.feature.common.RecordingWindowChecker
import app.face.result.AnalysisInput
import app.face.result.CorrectViolationFlowEnd
import app.sytarel.state2.PauseAbuseInvestigationHandler
import app.rules.CombineRules
import app.source.AudioObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class RuleGate(
    val activePauseRules: Flow<Any?>,
    val activeOutOfAppRules: Flow<Any?>,
    val historyAnalyzer: RecordingWindowChecker
) : AudioObserver {
    @Suppress("UNCHECKED_CAST")
    override fun observe(
        value: AnalysisInput
    ): Flow<Any?> {
        val event = value as CorrectViolationFlowEnd

        // combine emits only after both flows have produced a value. Because take(1) comes before
        // filterNotNull, a null first result ends the flow empty instead of waiting for a later
        // non-null one.
        return activePauseRules
            .combine(activeOutOfAppRules, CombineRules(this, event, null) as (suspend (Any?, Any?) -> Any?))
            .take(1)
            .filterNotNull()
            .onStart(EmptyFlowCollector(2, null) as (suspend FlowCollector<Any>.() -> Unit))
            .onCompletion(
                PauseAbuseInvestigationHandler(3, null, 1) as (suspend FlowCollector<Any>.(Throwable?) -> Unit)
            )
    }
}
