/*
 * Wraps an upstream flow and a key, and on each collect picks the reading strategy by variant.
 * Variant 0 hands the whole job to a new PreferenceValueFlow. Every other variant wraps the
 * downstream collector in a FilterCollector and collects the upstream into it. The constructor
 * only stores fields, and each collect builds fresh wrappers, so one instance can be collected
 * repeatedly.
 */
package app.flow.filter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceFlow implements Flow {
    // Passed on to FilterCollector to pick its behaviour.
    public final int variant;
    public final Flow upstream;
    /**
     * The same key goes to PreferenceValueFlow or to FilterCollector, depending on which one the
     * variant picks.
     */
    public final String key;

    /**
     * Parameters come in the order flow, key, variant, which differs from the field order.
     */
    public PreferenceFlow(Flow flow, String str, int i) {
        this.variant = i;
        this.upstream = flow;
        this.key = str;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        switch (this.variant) {
            case 0: {
                collect = new PreferenceValueFlow(this.upstream, this.key).collect(flowCollector, continuation);
                break;
            }
            case 1: {
                Flow flow = this.upstream;
                FilterCollector collector = new FilterCollector(flowCollector, this.key, 1);
                Object obj = flow.collect(collector, continuation);
                Lq.a_2 intrinsics = Lq.a_2.COROUTINE_SUSPENDED;
                // A result equal to COROUTINE_SUSPENDED is passed back so the caller suspends too;
                // any other result means collection ended and becomes Unit.INSTANCE.
                collect = obj == intrinsics ? obj : Unit.INSTANCE;
                break;
            }
            case 2: {
                Flow flow = this.upstream;
                FilterCollector collector = new FilterCollector(flowCollector, this.key, 2);
                Object obj = flow.collect(collector, continuation);
                Lq.a_2 intrinsics = Lq.a_2.COROUTINE_SUSPENDED;
                collect = obj == intrinsics ? obj : Unit.INSTANCE;
                break;
            }
            case 3: {
                Flow flow = this.upstream;
                FilterCollector collector = new FilterCollector(flowCollector, this.key, 3);
                Object obj = flow.collect(collector, continuation);
                Lq.a_2 intrinsics = Lq.a_2.COROUTINE_SUSPENDED;
                collect = obj == intrinsics ? obj : Unit.INSTANCE;
                break;
            }
            // Any variant outside 0 to 3 lands here and is sent as 4; for example, variant 7 or -1
            // both build FilterCollector(..., 4).
            default: {
                Flow flow = this.upstream;
                FilterCollector collector = new FilterCollector(flowCollector, this.key, 4);
                Object obj = flow.collect(collector, continuation);
                Lq.a_2 intrinsics = Lq.a_2.COROUTINE_SUSPENDED;
                collect = obj == intrinsics ? obj : Unit.INSTANCE;
                break;
            }
        }
        return collect;
    }
}
