/*
 * Runs as a suspend callback that takes a FlowCollector and logs "Started" under the HEADER_UPDATE
 * tag. It keeps no state: create ignores the collector, and invoke runs the body once and returns
 * Unit.
 */
package app.header;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class HeaderUpdateStarter
extends SuspendLambda
implements Function2<Object, Object, Object> {

    public HeaderUpdateStarter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The collector argument is dropped; only the continuation is kept.
        return new HeaderUpdateStarter(2, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = (HeaderUpdateStarter)this.create((FlowCollector)object, (Continuation)object2);
        object2 = Unit.INSTANCE;
        ((HeaderUpdateStarter)object).invokeSuspend(object2);
        return object2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed resume value is rethrown here, before the log line is written.
        ResultKt.throwOnFailure(object);
        Log.d("HEADER_UPDATE", "Started");
        return Unit.INSTANCE;
    }
}
