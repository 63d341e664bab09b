/*
 * Suspend lambda that takes an UpdateWarning and passes c_2.x a message built from the owner's tag
 * and that warning. create copies the argument into event on a new instance, and invoke runs that
 * instance's invokeSuspend immediately and returns Unit.
 */
package app.dradanex;

import android.support.v4.media.session.f_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.sytarel.warning.UpdateWarning;

import com.bumptech.glide.c_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ViolationEventLogger extends SuspendLambda implements Function2 {
    public Object event;
    public final DradaNexViewModel owner;

    public ViolationEventLogger(DradaNexViewModel dradaNexViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = dradaNexViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ViolationEventLogger violationEventLogger = new ViolationEventLogger(owner, continuation);
        // event is the only per-call state, so each invoke works on its own copy rather than
        // sharing one field.
        violationEventLogger.event = obj;
        return violationEventLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any argument that is not an UpdateWarning throws ClassCastException here; null passes
        // the cast.
        ViolationEventLogger violationEventLogger = (ViolationEventLogger) create((UpdateWarning) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        violationEventLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        UpdateWarning updateWarning = (UpdateWarning) event;
        // Concatenation uses the warning's toString, and a null event appears as the text null.
        c_2.x(DradaNexViewModel.tagFor(owner) + " New violation event: " + updateWarning);
        return Unit.INSTANCE;
    }
}
