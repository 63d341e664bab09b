/*
 * Runs as a suspend callback that logs each HeaderProgressState it receives under the
 * HEADER_UPDATE tag. invoke builds a fresh instance bound to that state through create and runs
 * its body once; the body never suspends.
 */
package app.header;

import android.util.Log;

import app.exam.model2.HeaderProgressState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HeaderUpdateLogger
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public Object state;

    public HeaderUpdateLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // A new instance is made for each call, so state belongs to one invocation and is never
        // shared.
        HeaderUpdateLogger headerUpdateLogger = new HeaderUpdateLogger(2, continuation);
        headerUpdateLogger.state = object;
        return headerUpdateLogger;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = (HeaderUpdateLogger)this.create((HeaderProgressState)object, (Continuation)object2);
        object2 = Unit.INSTANCE;
        ((HeaderUpdateLogger)object).invokeSuspend(object2);
        return object2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // If the resume value carries a failure, this rethrows it before anything is logged.
        ResultKt.throwOnFailure(object);
        Log.d("HEADER_UPDATE", ((HeaderProgressState)this.state).toString());
        return Unit.INSTANCE;
    }
}
