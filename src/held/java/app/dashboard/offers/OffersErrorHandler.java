/*
 * A three-argument suspend lambda over a flow collector and a throwable that reports a failed
 * offers flow. It logs the error under the dashboard offers tag, wrapped as an error result, then
 * sends the shared error event into the view model's events. invoke builds a fresh handler for
 * each failure and stores the throwable in error before running it.
 */
package app.dashboard.offers;

import app.errors.ErrorLogger;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class OffersErrorHandler extends SuspendLambda implements Function3 {
    public Throwable error;
    public final CurrencyRateFlow viewModel;

    public OffersErrorHandler(CurrencyRateFlow offersViewModel, Continuation continuation) {
        super(3, continuation);
        viewModel = offersViewModel;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        OffersErrorHandler handler = new OffersErrorHandler(viewModel, continuation);
        handler.error = th;
        return handler.invokeSuspend(Unit.INSTANCE);
    }

    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Logging comes before the send, so the failure is recorded even if the send throws.
        ErrorLogger.logError("[Dashboard-OFFERS]", new ResultWrapper.Error(this.error));
        viewModel.events.send(OffersErrorEvent.instance);
        return Unit.INSTANCE;
    }
}
