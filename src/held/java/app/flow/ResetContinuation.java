/*
 * Resumption frame for SytarelResourceStore.removeResource. invokeSuspend records the resumed
 * value, flags state with its sign bit and re-enters removeResource with null and this frame.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class ResetContinuation extends ContinuationImpl {
    public final SytarelResourceStore store;
    public Object value;
    public int state;

    public ResetContinuation(SytarelResourceStore sytarelResourceStore, Continuation continuation2) {
        super(continuation2);
        this.store = sytarelResourceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        Object removeResource = this.store.removeResource(null, this);
        // Only a non-suspended result goes through Results.box; COROUTINE_SUSPENDED passes
        // straight back.
        return removeResource == CoroutineSingletons.COROUTINE_SUSPENDED ? removeResource : Results.box(removeResource);
    }
}
