/*
 * Suspend predicate over an AttemptState. create binds the state into a fresh instance, invoke
 * runs that instance once with Unit, and invokeSuspend returns a Boolean without suspending.
 */
package recording;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.support.v4.media.session.f_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class HasTriesLeftPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public HasTriesLeftPredicate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HasTriesLeftPredicate hasTriesLeftPredicate = new HasTriesLeftPredicate(2, continuation);
        hasTriesLeftPredicate.value = obj;
        return hasTriesLeftPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HasTriesLeftPredicate) create((AttemptState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        AttemptState attemptState = (AttemptState) this.value;
        // True for AVAILABLE_TRIES, NO_TRIES and ONE_TRY_LEFT. Any other AttemptState, or null,
        // gives false.
        return attemptState == AttemptState.AVAILABLE_TRIES
                || attemptState == AttemptState.NO_TRIES
                || attemptState == AttemptState.ONE_TRY_LEFT;
    }

}
