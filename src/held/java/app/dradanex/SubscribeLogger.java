/*
 * Suspend lambda of two arguments that, when invoked with a flow collector, passes c_2.x a fixed
 * message prefixed by the owner's tag. invoke goes through create to get a fresh instance and then
 * runs invokeSuspend directly, so no suspension reaches the caller and Unit is always returned.
 */
package app.dradanex;

import android.support.v4.media.session.f_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.bumptech.glide.c_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class SubscribeLogger extends SuspendLambda implements Function2 {
    public final DradaNexViewModel owner;

    public SubscribeLogger(DradaNexViewModel dradaNexViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = dradaNexViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming collector is not stored; only owner carries over to the new instance.
        return new SubscribeLogger(owner, continuation);

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-FlowCollector first argument fails this cast with ClassCastException before create
        // runs.
        SubscribeLogger subscribeLogger = (SubscribeLogger) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        subscribeLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        c_2.x(DradaNexViewModel.tagFor(owner) + " Subscribing to violation events.");
        return Unit.INSTANCE;
    }
}
