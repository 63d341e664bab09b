/*
 * Two-argument suspend lambda that writes each new active currency to the Android debug log under
 * the tag "Certificate Store:". invoke builds a fresh instance through create that carries the
 * currency, then runs its body at once with Unit and returns Unit. The body returns Unit without
 * suspending.
 */
package app.currency;

import coroutines.CoroutineSingletons;

import android.util.Log;

import app.coroutines2.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ActiveCurrencyLogger extends SuspendLambda implements Function2 {

    public Object currency;

    public ActiveCurrencyLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        var logger = new ActiveCurrencyLogger(2, continuation);
        logger.currency = value;
        return logger;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // This cast throws ClassCastException when the first argument is not a
        // CurrencyOptionsContent, before any instance is created.
        var currency = (CurrencyOptionsContent) p1;
        var continuation = (Continuation) p2;
        var logger = (ActiveCurrencyLogger) create(currency, continuation);
        var unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        var suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(result);
        Log.d("Certificate Store:", "New active currency: " + (CurrencyOptionsContent) currency + " ");
        return Unit.INSTANCE;
    }
}
