/*
 * Exposes a StateFlow as a Flow whose collect hands the StateFlow a collector chosen by the
 * variant fixed at construction. Variants 0, 1 and 2 wrap the downstream collector in a
 * MappingCollector built with 9, 10 or 11, and every other variant wraps it in a
 * SwitchingFlowCollector built with 10. collect returns COROUTINE_SUSPENDED when the StateFlow
 * suspends and Unit otherwise.
 */
package engine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.flow2.SwitchingFlowCollector;
import app.feature.result.MappingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

// Collects the state flow through a collector chosen by variant.
public final class MappedStateFlow implements Flow {
    public final int variant;
    public final StateFlow flow;

    public MappedStateFlow(StateFlow stateFlow, int i) {
        this.variant = i;
        this.flow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // For example variant 1 gives MappingCollector(flowCollector, 10), while variant 3 or -1
        // falls to the default SwitchingFlowCollector.
        switch (this.variant) {
            case 0:
                Object objCollect = this.flow.collect(new MappingCollector(flowCollector, 9), continuation);
                // Any value collect returns other than the suspended marker is replaced by
                // Unit.INSTANCE.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            case 1:
                Object objCollect2 = this.flow.collect(new MappingCollector(flowCollector, 10), continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
            case 2:
                Object objCollect3 = this.flow.collect(new MappingCollector(flowCollector, 11), continuation);
                return objCollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect3 : Unit.INSTANCE;
            default:
                Object objCollect4 = this.flow.collect(new SwitchingFlowCollector(flowCollector, 10), continuation);
                return objCollect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect4 : Unit.INSTANCE;
        }
    }
}
