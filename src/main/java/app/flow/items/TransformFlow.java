/*
 * Wraps an upstream Flow so that each collect call routes every upstream value through a newly
 * built collector that wraps the downstream FlowCollector. The integer selector, fixed at
 * construction, picks both the collector class and the integer handed to it:
 * SwitchingFlowCollector for selectors 0 to 11, and KindFlowCollector for every other selector.
 * Nothing is shared between collections, because each collect builds its own wrapper. The result
 * of the upstream collect is reduced to either the suspension marker or Unit.
 */
package app.flow.items;

import app.sytarel.monitor.KindFlowCollector;
import exam.flow.SwitchingFlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the upstream through the collector variant chosen by the selector. */
public final class TransformFlow implements Flow {
    /**
     * Chooses the branch in collect. Only 0 to 28 have their own case, so any other value,
     * including negatives, lands in the default branch.
     */
    public final int selector;
    /**
     * Source flow, collected anew on every collect call of this wrapper.
     */
    public final Flow upstream;

    /**
     * Arguments come flow first, then selector, the reverse of the field order. Neither value is
     * checked, so an out-of-range selector is accepted and only changes which branch runs later.
     */
    public TransformFlow(Flow flow, int i) {
        this.selector = i;
        this.upstream = flow;
    }

    /**
     * Passes the caller's continuation straight to the upstream collect, so a suspension inside
     * the upstream resumes the caller's coroutine directly.
     */
    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Returned whenever the upstream finishes without suspending, which discards whatever
        // value the upstream collect produced.
        Unit unit = Unit.INSTANCE;
        // The selector maps to a collector argument that differs from the selector and skips some
        // values. For example, selector 6 gives SwitchingFlowCollector argument 22, and selector
        // 20 gives KindFlowCollector argument 9.
        switch (this.selector) {
            // Selectors 0 through 5 map to SwitchingFlowCollector arguments 13 through 18, which
            // is the selector plus 13.
            case 0: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,13), continuation);
                // The identity comparison with COROUTINE_SUSPENDED hands the marker back so the
                // caller suspends as well. Any other result means collection completed, and Unit
                // is returned.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 1: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,14), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 2: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,15), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 3: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,16), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 4: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,17), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 5: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,18), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Selectors 6 through 9 shift by 16 instead, giving 22 through 25, so arguments 19 to
            // 21 are never produced.
            case 6: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,22), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 7: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,23), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 8: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,24), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 9: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,25), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Selectors 10 and 11 give 27 and 28, skipping 26; this ends the
            // SwitchingFlowCollector range.
            case 10: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,27), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 11: {
                Object result = upstream.collect(new SwitchingFlowCollector(flowCollector,28), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // From selector 12 on, KindFlowCollector is used. Selectors 12 through 19 map to
            // arguments 0 through 7, which is the selector minus 12.
            case 12: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector,0), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 13: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 1), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 14: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 2), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 15: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 16: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 4), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 17: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 5), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 18: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 6), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 19: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 7), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Selectors 20 and 21 give 9 and 10, so argument 8 is never produced.
            case 20: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 9), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 21: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 10), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Selectors 22 through 26 give 13 through 17, skipping 11 and 12.
            case 22: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 13), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 23: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 14), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 24: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 15), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 25: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 16), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 26: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 17), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Selectors 27 and 28 give 19 and 21, skipping 18 and 20.
            case 27: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 19), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 28: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 21), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Every selector not matched above, such as 29 or -1, builds a KindFlowCollector with
            // 24. A new selector value therefore needs its own case, or it lands here without any
            // error.
            default: {
                Object result = upstream.collect(new KindFlowCollector(flowCollector, 24), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }
}
