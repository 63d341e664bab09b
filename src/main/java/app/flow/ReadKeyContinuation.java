/*
 * Resumption frame for SytarelResourceStore.uploadAudio. When resumed it records the value, marks
 * state with its sign bit, and calls uploadAudio with a null argument and this frame.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class ReadKeyContinuation extends ContinuationImpl {
    public String key;
    public final SytarelResourceStore store;
    public SytarelResourceStore savedStore;
    public Object value;
    public int state;

    public ReadKeyContinuation(SytarelResourceStore sytarelResourceStore, Continuation continuation2) {
        super(continuation2);
        this.store = sytarelResourceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        Object uploadAudio = this.store.uploadAudio(null, this);
        // COROUTINE_SUSPENDED passes through so the caller keeps waiting; any other result is
        // boxed by Results.box.
        return uploadAudio == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadAudio : Results.box(uploadAudio);
    }
}
