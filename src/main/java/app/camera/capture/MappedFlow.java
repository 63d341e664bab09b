/*
 * A Flow that, when collected, wraps the downstream collector in a MappedStageCollector whose mode
 * is chosen by kind, then collects the upstream flow into that wrapper. The caller gets either the
 * suspension marker, when the upstream collect suspends, or Unit once it finishes. No state is
 * shared between collections, because each call builds a fresh wrapper.
 */
package app.camera.capture;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.flow2.MappedStageCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Wraps an upstream flow; kind picks which mode is passed to MappedStageCollector: 0 gives 24,
 * any other value gives 25.
 */
public final class MappedFlow implements Flow {
    public final int kind;
    public final Flow upstream;

    /**
     * No check on i: a kind of 7, for example, falls to the default branch.
     */
    public MappedFlow(Flow flow, int i) {
        this.kind = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                MappedStageCollector switchingFlowCollector = new MappedStageCollector(flowCollector, 24);
                Object objCollect = this.upstream.collect(switchingFlowCollector, continuation);
                // Whatever non-suspended value the upstream collect returns is dropped and Unit is
                // returned in its place.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            default:
                MappedStageCollector switchingFlowCollector2 = new MappedStageCollector(flowCollector, 25);
                Object objCollect2 = this.upstream.collect(switchingFlowCollector2, continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
        }
    }
}
