/*
 * Wraps an upstream flow so that each collection passes through an extra collector stage picked by
 * a fixed integer mode. On collect, the mode chooses either a ResultCollector or a
 * FilteredFlowCollector with a variant number. That wrapper is placed around the downstream
 * collector and handed to the upstream flow together with the caller's continuation. The
 * upstream's return value is then reduced to either the coroutine suspension marker or Unit.
 * MappedFlow itself keeps no mutable state, and each collect call builds a fresh wrapper.
 */
package app.feature.result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the upstream flow through a ResultCollector or FilteredFlowCollector chosen by mode.
public final class MappedFlow implements Flow {
    /**
     * Source flow that every collect call subscribes to; it only ever receives the wrapping
     * collector, never the downstream collector directly.
     */
    public final Flow upstream;
    /**
     * Values 0 to 21 select ResultCollector variants, 22 to 28 select FilteredFlowCollector
     * variants 0 to 6, and anything else falls to filtered variant 7.
     */
    public final int mode;

    /**
     * Neither argument is checked. A null upstream fails with a NullPointerException only when
     * collect runs, and any int mode is accepted because the switch default absorbs out-of-range
     * values.
     */
    public MappedFlow(Flow upstream, int mode) {
        this.upstream = upstream;
        this.mode = mode;
    }

    /**
     * Returns the suspended marker unchanged so the caller can suspend; any finished result
     * collapses to Unit.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation cont) {
        // Holds the raw result of upstream.collect, which is either the suspension marker or a
        // completed value that is then discarded.
        Object source;
        // The mode is final and read once per call, so every collection of the same MappedFlow
        // picks the same collector variant. For ResultCollector the gap between mode and variant
        // widens in steps: modes 0 and 1 add 1, and modes 2 to 4 add 4, so mode 3 gives 7.
        switch (mode) {
            // The variant numbers for ResultCollector are not the same as the mode; for example
            // mode 0 uses variant 1 and mode 5 uses 12.
            case 0: {
                // The downstream collector is wrapped, not replaced, so values can reach it only
                // through the ResultCollector. The caller's continuation is passed to upstream
                // unchanged, so this method adds no continuation frame of its own.
                ResultCollector nextColl = new ResultCollector(collector, 1);
                source = upstream.collect(nextColl, cont);
                // Identity comparison works because COROUTINE_SUSPENDED is a singleton enum
                // constant. Returning it tells the caller that cont will be resumed later, while
                // any other result, even a non-Unit value, is reported as Unit.
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 1: {
                ResultCollector nextColl = new ResultCollector(collector, 2);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 2: {
                ResultCollector nextColl = new ResultCollector(collector, 6);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 3: {
                ResultCollector nextColl = new ResultCollector(collector, 7);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 4: {
                ResultCollector nextColl = new ResultCollector(collector, 8);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            // Mapping variants skip 3 to 5 and 9 to 11, so modes 4 and 5 jump from 8 to 12.
            case 5: {
                ResultCollector nextColl = new ResultCollector(collector, 12);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            // Modes 6 through 19 all use mode plus 7, so mode 6 gives 13, mode 12 gives 19 and
            // mode 18 gives 25.
            case 6: {
                ResultCollector nextColl = new ResultCollector(collector, 13);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 7: {
                ResultCollector nextColl = new ResultCollector(collector, 14);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 8: {
                ResultCollector nextColl = new ResultCollector(collector, 15);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 9: {
                ResultCollector nextColl = new ResultCollector(collector, 16);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 10: {
                ResultCollector nextColl = new ResultCollector(collector, 17);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 11: {
                ResultCollector nextColl = new ResultCollector(collector, 18);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 12: {
                ResultCollector nextColl = new ResultCollector(collector, 19);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 13: {
                ResultCollector nextColl = new ResultCollector(collector, 20);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 14: {
                ResultCollector nextColl = new ResultCollector(collector, 21);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 15: {
                // Variant 22 here is a ResultCollector variant and has no link to
                // FilteredFlowCollector variants, whose numbering restarts at 0 for mode 22; the
                // same number in the two classes goes to a different class.
                ResultCollector nextColl = new ResultCollector(collector, 22);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 16: {
                ResultCollector nextColl = new ResultCollector(collector, 23);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 17: {
                ResultCollector nextColl = new ResultCollector(collector, 24);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 18: {
                ResultCollector nextColl = new ResultCollector(collector, 25);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            // Variant 27 is skipped: mode 19 uses 26 and mode 20 uses 28.
            case 19: {
                ResultCollector nextColl = new ResultCollector(collector, 26);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 20: {
                ResultCollector nextColl = new ResultCollector(collector, 28);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 21: {
                // Mode 21 adds 8 and gives variant 29, the highest ResultCollector variant this
                // switch creates.
                ResultCollector nextColl = new ResultCollector(collector, 29);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            // From here the variant is the mode minus 22, so mode 22 gives 0 and mode 28 gives 6.
            case 22: {
                // Filtered cases follow the same wrap-and-collect pattern as the ResultCollector
                // cases with only the wrapper class changed, so suspension is handled the same way
                // here.
                FilteredFlowCollector nextColl = new FilteredFlowCollector(collector, 0);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 23: {
                FilteredFlowCollector nextColl = new FilteredFlowCollector(collector, 1);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 24: {
                FilteredFlowCollector nextColl = new FilteredFlowCollector(collector, 2);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 25: {
                FilteredFlowCollector nextColl = new FilteredFlowCollector(collector, 3);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 26: {
                FilteredFlowCollector nextColl = new FilteredFlowCollector(collector, 4);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 27: {
                FilteredFlowCollector nextColl = new FilteredFlowCollector(collector, 5);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            case 28: {
                FilteredFlowCollector nextColl = new FilteredFlowCollector(collector, 6);
                source = upstream.collect(nextColl, cont);
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
            // Any mode above 28, or below 0, ends up with filtered variant 7 rather than an error.
            default: {
                // For example, mode -1 and mode 100 both build filtered variant 7, so a mistyped
                // mode quietly gives filtered collection instead of an exception.
                FilteredFlowCollector nextColl = new FilteredFlowCollector(collector, 7);
                source = upstream.collect(nextColl, cont);
                // As in every case, the upstream completion value is dropped here and only the
                // suspension marker is passed back to the caller.
                return source == CoroutineSingletons.COROUTINE_SUSPENDED ? source : Unit.INSTANCE;
            }
        }
    }
}
