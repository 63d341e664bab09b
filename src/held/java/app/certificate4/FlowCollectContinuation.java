/*
 * Resumes a suspended FilterCollector.emit. invokeSuspend keeps the delivered value in result,
 * sets the sign bit of label, and re-enters emit with this object as its continuation.
 */
package app.certificate4;

import Mq.c_2;
import app.flow.filter.FilterCollector;
import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends c_2 {
    public final FilterCollector flow;
    public int label;
    public Object result;

    public FlowCollectContinuation(FilterCollector filterCollector, Continuation continuation) {
        super(continuation);
        this.flow = filterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
