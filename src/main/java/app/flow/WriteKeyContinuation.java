/*
 * Resumption frame for SytarelResourceStore.uploadPhoto. invokeSuspend keeps the incoming value,
 * sets the sign bit of state, and re-enters uploadPhoto with null and this frame.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class WriteKeyContinuation extends ContinuationImpl {
    public String key;
    public final SytarelResourceStore store;
    public SytarelResourceStore savedStore;
    public Object value;
    public int state;

    public WriteKeyContinuation(SytarelResourceStore sytarelResourceStore, Continuation continuation2) {
        super(continuation2);
        this.store = sytarelResourceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        Object uploadPhoto = this.store.uploadPhoto(null, this);
        // Only a finished result is boxed by Results.box; the suspension marker is returned bare.
        return uploadPhoto == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadPhoto : Results.box(uploadPhoto);
    }
}
