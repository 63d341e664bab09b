/*
 * Resumption frame for SytarelResourceStore.saveResource. invokeSuspend records the resumed value
 * and calls saveResource with two null arguments and this frame.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class QueryContinuation extends ContinuationImpl {
    public final SytarelResourceStore store;
    public Object value;
    public int state;

    public QueryContinuation(SytarelResourceStore sytarelResourceStore, Continuation continuation2) {
        super(continuation2);
        this.store = sytarelResourceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        Object saveResource = this.store.saveResource(null, null, this);
        // A suspension marker is returned unchanged; any finished value is boxed with Results.box.
        return saveResource == CoroutineSingletons.COROUTINE_SUSPENDED ? saveResource : Results.box(saveResource);
    }
}
