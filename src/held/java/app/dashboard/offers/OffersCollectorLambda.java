/*
 * A suspend lambda that takes a flow collector and, each time it runs, sends the shared loading
 * event into the view model's events channel, then finishes with Unit without suspending. invoke
 * builds a fresh instance through create and runs it at once, so every collection gets its own
 * lambda bound to the same view model.
 */
package app.dashboard.offers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class OffersCollectorLambda extends SuspendLambda implements Function2 {
    public final CurrencyRateFlow viewModel;

    public OffersCollectorLambda(CurrencyRateFlow offersViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = offersViewModel;
    }

    public Continuation create(Object obj, Continuation continuation) {
        return new OffersCollectorLambda(viewModel, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((OffersCollectorLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The singleton is sent, so every loading signal is the same object.
        viewModel.events.send(OffersLoadingEvent.instance);
        return Unit.INSTANCE;
    }
}
