/*
 * Flow view of a MutableStateFlow whose collect wraps the downstream collector in one of two
 * adapters, chosen by variant, before collecting the source. Variant 0 uses
 * ExamPropertiesTypeCollector; every other value uses UIContentCollector. A suspension marker from
 * the source is returned as is, otherwise Unit.
 */
package app.storage2;

import app.feature.result.ExamPropertiesTypeCollector;
import app.flow.UIContentCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowCollectorAdapter implements Flow {
    public final int variant;
    public final MutableStateFlow source;

    public FlowCollectorAdapter(MutableStateFlow flow, int variant) {
        this.variant = variant;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Any variant other than 0, such as 1, 7 or -1, takes the default branch.
        switch (this.variant) {
            case 0:
                ExamPropertiesTypeCollector resultCollector = new ExamPropertiesTypeCollector(flowCollector);
                Object collect = this.source.collect(resultCollector, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                UIContentCollector mappingCollector = new UIContentCollector(flowCollector);
                Object collect2 = this.source.collect(mappingCollector, continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
