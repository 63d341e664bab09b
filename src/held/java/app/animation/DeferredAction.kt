/*
 * Zero-argument action whose effect is chosen by tag, using four untyped slots that each branch
 * casts to its own types. Tag 0 builds and returns an ItemQuestions with its density set. Tag 1
 * starts a fragment transition and records a PendingAction in a shared reference. Tag 2 pushes new
 * parameters to a popup layout, tag 3 combines three StateFlow values through a function, and any
 * other tag retargets an InfiniteAnimationState.
 */
package app.animation

import android.util.Log
import android.view.ViewGroup
import app.capture.dispatch.PendingAction
import app.density.DensityBuilder
import app.density.LayoutDirection
import app.popup.PopupOptions
import app.popup.PopupWindowLayout
import app.session.InfiniteAnimationState
import app.session.InfiniteSpec
import app.session.StateEntryHolder
import app.session.TargetAnimation
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DeferredAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val tag: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Selects tag 3, so invoke reads the current value of each flow and passes the three values to
     * function in order.
     */
    constructor(
        function: Function3<*, *, *, *>,
        flow: StateFlow<*>,
        flow1: StateFlow<*>,
        flow2: StateFlow<*>,
    ) : this(function, flow, flow1, flow2, 3)

    override fun invoke(): Any? {
        when (tag) {
            0 -> {
                val launchAd = ItemQuestions(
                    first as SittingsLogCollector,
                    third as StateEntryHolder,
                    fourth as Function1<Any?, Any?>
                )
                launchAd.density = second as DensityBuilder
                return launchAd
            }
            1 -> {
                val op = first as androidx.fragment.app.n_2
                val transition = op.f.i(second as ViewGroup, third)

                op.q = transition
                // op.q is assigned just above, so this throws IllegalStateException, naming the
                // transition and the container, when op.f.i returned null.
                check(op.q != null) { "Unable to start transition $third for container $second." }

                fourth as Ref.ObjectRef<Any?>
                // The PendingAction wraps op and the container with tag 28 and is handed back
                // through the Ref supplied by the caller.
                fourth.element = PendingAction(op, second, 28)

                // Logging happens only when the FragmentManager tag is loggable at VERBOSE level.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Started executing operations from ${op.d} to ${op.e}")
                }
                return Unit
            }
            2 -> {
                (first as PopupWindowLayout).updateParameters(
                    second as Function0<*>,
                    third as PopupOptions,
                    fourth as LayoutDirection
                )
                return Unit
            }
            3 -> {
                val key = (second as StateFlow<*>).value
                val isLoading = (third as StateFlow<*>).value
                val page = (fourth as StateFlow<*>).value
                return (first as Function3<Any?, Any?, Any?, Any?>).invoke(key, isLoading, page)
            }
            else -> {
                val state = second as InfiniteAnimationState
                val start = first as Number
                val end = third as Number
                // Nothing changes when start and end both equal the current values, so repeated
                // calls with the same bounds leave the animation alone; a change to either
                // rebuilds the TargetAnimation from the new spec and converter, requests a refresh
                // from the owner, and marks the state unfinished with a start pending.
                if (start != state.initialValue || end != state.targetValue) {
                    state.initialValue = start
                    state.targetValue = end
                    val pathMeasure: InfiniteSpec = fourth as InfiniteSpec
                    state.spec = pathMeasure
                    state.animation = TargetAnimation(pathMeasure, state.converter, start, end, null)
                    state.owner.refreshRequested.setValue(true)
                    state.finished = false
                    state.startPending = true
                }
                return Unit
            }
        }
    }
}
