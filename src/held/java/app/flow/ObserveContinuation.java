/*
 * Resumption frame for SytarelResourceStore.emitResource. When resumed, it re-enters emitResource
 * with a null argument and this frame, returning COROUTINE_SUSPENDED unchanged and boxing any
 * other result through Results.box.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.face.result.ImageAnalysisEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

public final class ObserveContinuation extends ContinuationImpl {
    public ImageAnalysisEvent event;
    public final SytarelResourceStore store;
    public Object value;
    public int state;

    public ObserveContinuation(SytarelResourceStore sytarelResourceStore, Continuation continuation2) {
        super(continuation2);
        this.store = sytarelResourceStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit of state flags the next emitResource call as a resumption of this
        // frame.
        this.state |= Integer.MIN_VALUE;
        Object emitResource = this.store.emitResource(null, this);
        return emitResource == CoroutineSingletons.COROUTINE_SUSPENDED ? emitResource : Results.box(emitResource);
    }
}
