/*
 * Resumption frame for SytarelResourceStore.emitEvent. invokeSuspend stores the resumed value and
 * re-enters emitEvent with null and this frame.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class LoadContinuation extends ContinuationImpl {
    public final SytarelResourceStore store;
    public Object value;
    public int state;

    public LoadContinuation(SytarelResourceStore sytarelResourceStore, Continuation continuation2) {
        super(continuation2);
        this.store = sytarelResourceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        Object emitEvent = this.store.emitEvent(null, this);
        // The suspension marker goes back as is; a completed value is boxed with Results.box.
        return emitEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? emitEvent : Results.box(emitEvent);
    }
}
