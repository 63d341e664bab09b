/*
 * Suspend lambda of two arguments, a FlowCollector and a Continuation, that builds one fixed
 * message and hands it to com.bumptech.glide.c_2.x. invoke makes a fresh instance through create,
 * runs invokeSuspend at once with Unit and returns Unit whatever that call returned.
 */
package engine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Logs the start of the monitor list subscription.
public final class MonitorFlowStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public MonitorFlowStarter(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The collector argument is dropped, since the message does not depend on it.
        return new MonitorFlowStarter(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MonitorFlowStarter monitorFlowStarter = (MonitorFlowStarter) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        monitorFlowStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value is a failed Result; invoke passes Unit, so that path does
        // not throw from invoke.
        kotlin.ResultKt.throwOnFailure(obj);
        com.bumptech.glide.c_2.x(new StringBuilder("\ud83e\udde0|ENGINE|").append("\ud83d\udda5\ufe0f| monitorFlow")
                .append(" ").append("Starting monitor list subscription...").toString());
        return Unit.INSTANCE;
    }
}
