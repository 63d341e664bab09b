/*
 * Suspend block over a FlowScope that runs PointerScopeBlock with the stored ClearEvent inside
 * coroutineScope, written as a resumable state machine. The label field tracks progress: 0 starts
 * the work, 1 is the resumption after coroutineScope suspended, and any other value throws.
 */
package app.ui.lambda

import android.support.v4.media.session.f_2
import app.coroutines2.SuspendLambda
import app.coroutines.intrinsics.CoroutineSingletons
import app.events.FlowScope
import app.gestures.ClearEvent
import app.gestures.PointerScopeBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScopeKt

class ScopedLaunchContinuation(
    val `$block`: ClearEvent,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<FlowScope, Continuation<Unit>, Any?> {

    /**
     * Carries the FlowScope from create to the first invokeSuspend step.
     */
    var `L$0`: Any? = null
    var label: Int = 0

    /**
     * Each invocation gets a fresh instance, so label starts at 0 for every call.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val cont = ScopedLaunchContinuation(`$block`, completion as Continuation<Any?>)
        cont.`L$0` = value
        return cont
    }

    override fun invoke(p1: FlowScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ScopedLaunchContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                f_2.R(result)
                val scope = `L$0` as FlowScope
                // label is set to 1 before the call, so a resume after suspension goes to the
                // second branch instead of starting the work again.
                label = 1
                val r = CoroutineScopeKt.coroutineScope(PointerScopeBlock(scope, `$block`, null), this)
                // On suspension the marker is returned to the caller; otherwise execution falls
                // through and returns Unit.
                if (r === suspended) {
                    return suspended
                }
            }
            1 -> {
                f_2.R(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
