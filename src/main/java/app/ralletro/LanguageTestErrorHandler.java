/*
 * Error step for a flow, called with the collector, the thrown error and a continuation. invoke
 * builds a new handler holding the error and runs it straight away. The run logs the error under
 * the "[LanguageTestViewModel]" tag, wrapped in ResultWrapper.Error. Nothing is emitted to the
 * collector, and Unit is returned.
 */
package app.ralletro;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import app.errors.ErrorLogger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class LanguageTestErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * invoke fills this on the new handler before that handler's invokeSuspend reads it.
     */
    public Throwable error;

    public LanguageTestErrorHandler(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector collector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        LanguageTestErrorHandler handler = new LanguageTestErrorHandler(3, continuation);
        handler.error = th;
        Unit unit = Unit.INSTANCE;
        // The handler's own result is dropped, and the caller always receives Unit.
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = this.error;
        ErrorLogger.logError("[LanguageTestViewModel]", new ResultWrapper.Error(th));
        return Unit.INSTANCE;
    }
}
