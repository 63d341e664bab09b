/*
 * Suspend lambda taking a List and a Continuation that hands a fixed message to
 * com.bumptech.glide.c_2.x only when the list is empty. create stores the list in services, and
 * invoke makes that instance, runs invokeSuspend with Unit at once and returns Unit.
 */
package engine;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Logs when the list of running services is empty.
public final class NoServiceRunningLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it back to List, so a null value there throws
     * NullPointerException.
     */
    public Object services;

    public NoServiceRunningLogger(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NoServiceRunningLogger noServiceRunningLogger = new NoServiceRunningLogger(2, continuation);
        noServiceRunningLogger.services = obj;
        return noServiceRunningLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoServiceRunningLogger noServiceRunningLogger = (NoServiceRunningLogger) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        noServiceRunningLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // An empty list sends the message, while a list of one or more items leaves nothing to do
        // and Unit is returned.
        if (((List) this.services).isEmpty()) {
            com.bumptech.glide.c_2.x(new StringBuilder("\ud83e\udde0|ENGINE|").append("").append(" ")
                    .append("No service was running => Nothing to stop.").toString());
        }
        return Unit.INSTANCE;
    }
}
