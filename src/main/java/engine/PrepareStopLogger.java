/*
 * Suspend lambda of a FlowCollector and a Continuation that hands one fixed message to
 * com.bumptech.glide.c_2.x each time it runs. invoke builds a fresh instance through create, runs
 * invokeSuspend with Unit at once and returns Unit whatever invokeSuspend returns.
 */
package engine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Logs that the services are about to be stopped.
public final class PrepareStopLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public PrepareStopLogger(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrepareStopLogger(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a FlowCollector, even
        // though create then ignores it.
        PrepareStopLogger prepareStopLogger = (PrepareStopLogger) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        prepareStopLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The empty append leaves the text as the prefix, one space, and then the message.
        com.bumptech.glide.c_2.x(new StringBuilder("\ud83e\udde0|ENGINE|").append("").append(" ")
                .append("Preparing service stop.").toString());
        return Unit.INSTANCE;
    }
}
