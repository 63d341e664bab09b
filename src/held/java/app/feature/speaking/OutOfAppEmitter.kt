/*
 * Builds the body of a cold flow that emits at most one CorrectViolationAbuseWarning for an
 * end-of-flow event, and only when the owner's durationRange contains the event's timeInFlow
 * wrapped in a DelayBudget. It runs as a hand-written suspend state machine: invoke calls create
 * to get a fresh instance that holds the collector, then starts invokeSuspend. The label field
 * records whether execution is at the start or resuming after emit.
 */
package app.feature.speaking

import android.support.v4.media.session.f_2
import app.coroutines.CoroutineSingletons
import app.coroutines2.SuspendLambda
import app.face.result.CorrectViolationAbuseWarning
import app.face.result.CorrectViolationFlowEnd
import app.time.DelayBudget
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class OutOfAppEmitter(
    val owner: OutOfAppRuleSource,
    val event: CorrectViolationFlowEnd,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not yet started and 1 means resuming after emit; any other value reaches the else
     * branch and throws.
     */
    var label = 0
    /**
     * Set by create before invokeSuspend runs, and cast to FlowCollector in state 0.
     */
    var collector: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(value: Any?): Any? {
        when (label) {
            0 -> {
                f_2.R(value)
                val collector = this.collector as FlowCollector<Any?>
                // When timeInFlow falls outside durationRange, nothing is emitted and the flow
                // completes empty.
                if (owner.rules.durationRange.contains(DelayBudget(event.timeInFlow))) {
                    val outOfAppRules = CorrectViolationAbuseWarning(event.timeInFlow)
                    // Set before emit so that a resume after suspension enters branch 1 and does
                    // not run the range check or emit a second time.
                    label = 1
                    // Suspending emit called directly with this lambda as its continuation
                    val emit = FlowCollector<Any?>::emit as (FlowCollector<Any?>, Any?, Continuation<Any?>) -> Any?
                    if (emit(collector, outOfAppRules, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
            }
            1 -> f_2.R(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Each call gives a new instance, so collectors never share label or collector state.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Any?> =
        OutOfAppEmitter(owner, event, completion as Continuation<Any?>).also {
            it.collector = value
        }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>) as OutOfAppEmitter).invokeSuspend(Unit)
}
