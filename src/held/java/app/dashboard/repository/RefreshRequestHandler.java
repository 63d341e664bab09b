/*
 * Handles a RefreshRequest by logging it. invoke builds a fresh handler through create, which
 * stores the request, and then runs invokeSuspend on that copy with Unit. The receiving instance
 * itself is never run.
 */
package app.dashboard.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.logging.ErrorLogger;
import app.loglevel.LogLevel;

public final class RefreshRequestHandler extends Mq.h_2 implements Function2 {
    public Object request;

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast fails with ClassCastException unless obj is a RefreshRequest. invokeSuspend's
        // return value is discarded and Unit is returned instead.
        RefreshRequestHandler refreshRequestHandler = (RefreshRequestHandler) create((RefreshRequest) obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.a;
        refreshRequestHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each call yields a new handler, so concurrent requests do not share the request field.
        RefreshRequestHandler refreshRequestHandler = new RefreshRequestHandler(2, continuation);
        refreshRequestHandler.request = obj;
        return refreshRequestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        RefreshRequest refreshRequest = (RefreshRequest) this.request;
        LogLevel logLevel = ErrorLogger.defaultLevel;
        // RefreshRequest declares no toString, so the message shows Object's default, the class
        // name followed by "@" and a hex hash code.
        ErrorLogger.log("New refresh request (" + refreshRequest + ") -> LOAD", null, null);
        return Unit.a;
    }

    public RefreshRequestHandler(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
