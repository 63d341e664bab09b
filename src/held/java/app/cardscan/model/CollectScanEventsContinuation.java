/*
 * A two-argument suspend lambda that reacts to field states from a collected flow. Each call to
 * invoke goes through create, which makes a fresh instance bound to the incoming FieldState. It
 * then runs invokeSuspend on that instance, which notifies the listener when the state is an
 * AlwaysValidState. The lambda finishes with Unit and never suspends.
 */
package app.cardscan.model;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui.form.AlwaysValidState;
import app.ui.form.FieldState;
import app.validation.AlwaysValidListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CollectScanEventsContinuation extends SuspendLambda implements Function2 {

    /**
     * Holds the FieldState bound by create. It is read once in invokeSuspend.
     */
    public Object currentState;

    public final AlwaysValidListener listener;

    public CollectScanEventsContinuation(AlwaysValidListener listener, Continuation continuation) {
        // An arity of 2 matches the Function2 shape: one state and one continuation.
        super(2, continuation);
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectScanEventsContinuation collectScanEventsContinuation = new CollectScanEventsContinuation(this.listener, continuation);
        collectScanEventsContinuation.currentState = obj;
        return collectScanEventsContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps each state in its own object, so separate invocations
        // never overwrite each other's currentState.
        return ((CollectScanEventsContinuation) create((FieldState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        // Any other state is ignored and the lambda completes with Unit.
        if (((FieldState) this.currentState) instanceof AlwaysValidState) {
            this.listener.onAlwaysValid();
        }
        return Unit.INSTANCE;
    }
}
