/*
 * Builds the body of a cold flow that emits the OtherAction object once, and only when the event's
 * timeInFlow is strictly longer than the owner's minDuration. It uses the same state machine as
 * the other emitters: invoke calls create to get a fresh instance holding the collector, then
 * starts invokeSuspend, which suspends inside emit when the collector needs to.
 */
package app.feature.speaking

import android.support.v4.media.session.f_2
import app.coroutines.CoroutineSingletons
import app.coroutines2.SuspendLambda
import app.face.result.CorrectViolationFlowEnd
import app.face.result.OtherAction
import app.time.DelayBudget
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class PauseEmitter(
    val event: CorrectViolationFlowEnd,
    val owner: PauseRuleSource,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0
    var collector: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(value: Any?): Any? {
        when (label) {
            0 -> {
                f_2.R(value)
                val collector = this.collector as FlowCollector<Any?>
                // The comparison is strict: if timeInFlow equals minDuration, compare returns 0
                // and nothing is emitted.
                if (DelayBudget.compare(event.timeInFlow, owner.rules.minDuration) > 0) {
                    val flushable = OtherAction
                    // Set before emit so that a resume after suspension takes branch 1 and does
                    // not emit again.
                    label = 1
                    // Suspending emit called directly with this lambda as its continuation
                    val emit = FlowCollector<Any?>::emit as (FlowCollector<Any?>, Any?, Continuation<Any?>) -> Any?
                    if (emit(collector, flushable, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        // The caller later resumes invokeSuspend with label 1, which only checks
                        // the resumed value and returns Unit.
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
     * A fresh instance for each collection keeps label and collector separate between collectors.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Any?> =
        PauseEmitter(event, owner, completion as Continuation<Any?>).also {
            it.collector = value
        }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>) as PauseEmitter).invokeSuspend(Unit)
}
