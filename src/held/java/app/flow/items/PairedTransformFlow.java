/*
 * Wraps an upstream Flow so that each collect call passes every upstream value through a new
 * PairedCollector, built from the downstream collector, the two strings and a kind number.
 * Selector 0 gives kind 0, and any other selector gives kind 1.
 */
package app.flow.items;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the upstream through a PairedCollector of the kind chosen by the selector. */
public final class PairedTransformFlow implements Flow {
    public final int selector;
    public final Flow upstream;
    public final String first;
    public final String second;

    public PairedTransformFlow(Flow flow, String str, String str2, int i) {
        this.selector = i;
        this.upstream = flow;
        this.first = str;
        this.second = str2;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // Each branch hands the caller's continuation straight to upstream.collect. The suspension
        // marker is passed back unchanged so the caller suspends too; otherwise Unit is returned
        // and the upstream's own result is dropped.
        switch (this.selector) {
            case 0: {
                Object result = upstream.collect(new PairedCollector(flowCollector, first, second, 0), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Reached by every selector except 0, including negative values.
            default: {
                Object result = upstream.collect(new PairedCollector(flowCollector, first, second, 1), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }
}
