/*
 * Runs the captured label function as a suspend call with block as its argument, and after it
 * completes cancels the captured scope with a CancelHandler. invokeSuspend is a two-state machine:
 * state 0 starts the call and returns the suspension marker if it suspends. The resumption lands
 * in state 1, which rethrows any failure before cancelling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.animation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** Runs [label] with [block], then cancels [scope]. */
class CancelAfterLambda(
    val label: Function2<*, *, *>,
    val block: Any?,
    val scope: CoroutineScope,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run and 1 once label has been called; any other value makes invokeSuspend
     * throw.
     */
    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each coroutine start gets a new instance that shares label, block and scope but has its
        // own state.
        return CancelAfterLambda(label, block, scope, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as CancelAfterLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendedMark = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                // Rethrows a failure delivered to this continuation, and in that case scope is not
                // cancelled.
                result.getOrThrow()
                // Set before label is called, so a resume after suspension is routed to state 1.
                state = 1

                val block = this.label as Function2<Any?, Any?, Any?>
                if (block.invoke(this.block, this) === suspendedMark) {
                    return suspendedMark
                }
                this.scope.cancel(CancelHandler())
            }
            1 -> {
                result.getOrThrow()
                this.scope.cancel(CancelHandler())
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
