/*
 * Suspend lambda used as the onEach step in FlowLauncher: for each InterruptEvent from the flow,
 * it calls the held DispatchFunction with that event. create binds a new instance to the same
 * action and stores the event. invoke runs that instance's body once and returns Unit.
 */
package app.feature.invoice;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.face.result.InterruptEvent;
import app.upload.DispatchFunction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StartCollector extends SuspendLambda implements Function2 {
    public Object value;
    public final DispatchFunction action;

    public StartCollector(DispatchFunction action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value2, Continuation continuation) {
        StartCollector startCollector = new StartCollector(this.action, continuation);
        startCollector.value = value2;
        return startCollector;
    }

    @Override
    public final Object invoke(Object value2, Object obj) {
        // A value that is not an InterruptEvent fails this cast, so the action is never reached
        // with another type.
        StartCollector startCollector = (StartCollector) create((InterruptEvent) value2, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        startCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        InterruptEvent interruptEvent = (InterruptEvent) this.value;
        // The action is called directly, so this onEach step completes only after the action
        // returns.
        this.action.invoke(interruptEvent);
        return Unit.INSTANCE;
    }
}
