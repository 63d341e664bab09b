/*
 * Suspend lambda over a FlowCollector that does nothing. create ignores its argument and builds a
 * new instance with arity 2. invoke runs that instance once and returns Unit. invokeSuspend only
 * rethrows a failure carried in its input before returning Unit.
 */
package app.feature.speaking;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object o, Continuation continuation0) {
        return new EmptyFlowCollector(2, continuation0);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        EmptyFlowCollector collector = (EmptyFlowCollector) create((FlowCollector) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always passes Unit, so through invoke this line never throws.
        ResultKt.throwOnFailure(object0);
        return Unit.INSTANCE;
    }

    public EmptyFlowCollector(int v, Continuation continuation0) {
        super(v, continuation0);
    }
}
