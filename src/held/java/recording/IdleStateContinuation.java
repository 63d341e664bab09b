/*
 * Two-argument suspend lambda that takes a RecordingEvent. create binds the event into a fresh
 * instance of arity 2, invoke runs that instance once with Unit, and invokeSuspend returns Unit
 * without suspending.
 */
package recording;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.support.v4.media.session.f_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class IdleStateContinuation extends SuspendLambda implements Function2 {
    public Object value;

    public IdleStateContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IdleStateContinuation idleStateContinuation = new IdleStateContinuation(2, continuation);
        idleStateContinuation.value = obj;
        return idleStateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke casts its arguments, so a first argument that is not a RecordingEvent fails with
        // ClassCastException.
        return ((IdleStateContinuation) create((RecordingEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        boolean z = ((RecordingEvent) this.value) instanceof IdleRecordingState;

        return Unit.INSTANCE;
    }

}
