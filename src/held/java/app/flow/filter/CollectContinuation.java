/*
 * Each resume stores the incoming value in result, flags label and calls FilterCollector.emit
 * again with a null value and this object.
 */
package app.flow.filter;

import kotlin.coroutines.Continuation;

// Suspension state for FilterCollector.emit.
public final class CollectContinuation extends Mq.c_2 {
    public final FilterCollector owner;
    public Object result;
    public int label;

    public CollectContinuation(FilterCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is set; the low bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
