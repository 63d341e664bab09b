package app.dashboard.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import app.logging.ErrorLogger;

/**
 * Suspend lambda that logs a LOAD trigger whenever new data arrives; the Flow argument is not
 * kept.
 */
public final class DataAvailableHandler extends Mq.h_2 implements Function2 {
    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs the body at once; it never suspends, so Unit is returned directly.
        DataAvailableHandler dataAvailableHandler = (DataAvailableHandler) create((Flow) obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.a;
        dataAvailableHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DataAvailableHandler(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lq.a_2 coroutineSingletons = Lq.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure.
        android.support.v4.media.session.f_2.R(obj);
        ErrorLogger.log("New data available -> LOAD", null, null);
        return Unit.a;
    }

    public DataAvailableHandler(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }
}
