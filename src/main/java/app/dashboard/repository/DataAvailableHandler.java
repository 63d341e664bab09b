/*
 * Reacts to a Flow being delivered by logging "New data available -> LOAD". invoke creates a fresh
 * handler through create and runs its invokeSuspend with Unit.INSTANCE. The Flow argument is only
 * type-checked and is not kept.
 */
package app.dashboard.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import logging.ErrorLogger;

public final class DataAvailableHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casting to Flow throws ClassCastException for any other type. invokeSuspend's return
        // value is ignored, and invoke always returns Unit.INSTANCE.
        DataAvailableHandler dataAvailableHandler = (DataAvailableHandler) create((Flow) obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        dataAvailableHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The 2 is SuspendLambda's arity, matching Function2's two parameters. obj is not stored,
        // so the new handler carries no data.
        return new DataAvailableHandler(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // kotlin.ResultKt.throwOnFailure rethrows when obj is a failed Result. A failure therefore
        // reaches the caller instead of being logged as new data.
        kotlin.ResultKt.throwOnFailure(obj);
        ErrorLogger.INSTANCE.log("New data available -> LOAD", null, null);
        return Unit.INSTANCE;
    }

    public DataAvailableHandler(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
