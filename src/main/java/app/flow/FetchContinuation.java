/*
 * Resumption frame for SytarelResourceStore.addReaction. On resume it saves the value, sets the
 * sign bit of state, and calls addReaction with a null argument and this frame.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.face.result.ProctorMessage;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class FetchContinuation extends ContinuationImpl {
    public ProctorMessage source;
    public final SytarelResourceStore store;
    public Object value;
    public int state;

    public FetchContinuation(SytarelResourceStore sytarelResourceStore, Continuation continuation2) {
        super(continuation2);
        this.store = sytarelResourceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        Object reaction = this.store.addReaction(null, this);
        // Only a non-suspended outcome is boxed through Results.box.
        return reaction == CoroutineSingletons.COROUTINE_SUSPENDED ? reaction : Results.box(reaction);
    }
}
