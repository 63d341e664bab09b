/*
 * Suspend lambda that turns an int into an ItemDisplayedEvent and passes it to the
 * DispatchFunction. create stores the number in index on a new instance, and invokeSuspend sends
 * the event without suspending.
 */
package app.sytarel.flow;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.face.result.ItemDisplayedEvent;

import app.upload.DispatchFunction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ForwardIntLambda extends SuspendLambda implements Function2
{
    public final DispatchFunction action;
    public int index;

    public ForwardIntLambda(final DispatchFunction action, final Continuation continuation) {
        super(2, (Continuation<Object>)continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final ForwardIntLambda forwardIntLambda = new ForwardIntLambda(this.action, continuation);
        // Any Number is narrowed with intValue, so a Double 3.7 becomes index 3.
        forwardIntLambda.index = ((Number)o).intValue();
        return forwardIntLambda;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int intValue = ((Number)o).intValue();
        final ForwardIntLambda forwardIntLambda = (ForwardIntLambda)this.create(Integer.valueOf(intValue), (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        // invokeSuspend here always returns Unit, so invoke can drop its result and return Unit
        // itself.
        forwardIntLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = Lq.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(o);
        this.action.invoke(new ItemDisplayedEvent(this.index));
        return Unit.INSTANCE;
    }
}
