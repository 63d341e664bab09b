/*
 * Suspend predicate over ScreenState that returns Boolean.TRUE when the state is a Content
 * instance. invoke casts the state, makes a fresh instance through create that holds it, and runs
 * invokeSuspend at once, which never suspends and returns its answer straight away.
 */
package app.connect.flow;

import app.coroutines2.SuspendBlock;
import app.intrinsics.SuspendMarker;

import android.support.v4.media.session.f_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StateCheckPredicate extends SuspendBlock implements Function2 {
    public Object value;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the two arguments invoke receives: the state and the continuation.
        StateCheckPredicate stateCheckPredicate = new StateCheckPredicate(2, continuation);
        stateCheckPredicate.value = obj;
        return stateCheckPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateCheckPredicate) create((ScreenState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        f_2.R(obj);
        // A null state yields false, since instanceof is false for null.
        return Boolean.valueOf(this.value instanceof Content);
    }

    public StateCheckPredicate(int i, Continuation continuation) {
        super(i, continuation);
    }
}
