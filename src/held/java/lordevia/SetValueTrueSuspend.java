/*
 * Coroutine body that sets the stored StateHolder's value to Boolean.TRUE and finishes with Unit;
 * invoke makes a fresh copy via create and runs it at once.
 */
package lordevia;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.support.v4.media.session.ThrowOnFailure;

import state.StateHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetValueTrueSuspend extends SuspendLambda implements Function2 {
    public final StateHolder holder;

    public SetValueTrueSuspend(StateHolder stateHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = stateHolder;
    }

    /**
     * New instance sharing the same holder with the given continuation; the first argument is
     * ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetValueTrueSuspend(this.holder, continuation);
    }

    /**
     * The copy runs with Unit as incoming result, and invoke returns Unit either way.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetValueTrueSuspend copy = (SetValueTrueSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = Unit.INSTANCE;
        copy.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Called before setValue, so the holder is only updated after this returns normally.
        ThrowOnFailure.throwOnFailure(obj);
        Boolean value = Boolean.TRUE;
        this.holder.setValue(value);
        return Unit.INSTANCE;
    }
}
