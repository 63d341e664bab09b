/*
 * A suspend lambda that receives each emitted offers list and forwards it to the view model's
 * events, wrapped in a FragmentObserver. create stores the list in items on a new instance and
 * invokeSuspend reads it back, so the list has to be set before the body runs.
 */
package app.dashboard.offers;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OffersLoadedLambda extends SuspendLambda implements Function2 {
    /**
     * Holds the emitted list between create and invokeSuspend.
     */
    public Object items;
    public final CurrencyRateFlow viewModel;

    public OffersLoadedLambda(CurrencyRateFlow offersViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = offersViewModel;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        OffersLoadedLambda lambda = new OffersLoadedLambda(viewModel, continuation);
        lambda.items = obj;
        return lambda;
    }

    /**
     * Returns Unit whatever invokeSuspend yields, because the body does no suspending work.
     */
    public final Object invoke(Object obj, Object obj2) {
        OffersLoadedLambda offers = (OffersLoadedLambda) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        offers.invokeSuspend(unit);
        return unit;
    }

    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        viewModel.events.send(new FragmentObserver((List) items));
        return Unit.INSTANCE;
    }

}
