/*
 * Suspend lambda of two arguments, a list and a continuation, that hands the ResendActionHandler
 * singleton to the selectedMethod field of its payment provider picker view model through j.
 * invoke builds a fresh instance through create and runs its body at once with Unit. The list is
 * cast but never read by the body, so any list, empty or not, leads to the same write.
 */
package app.feature.list;

import android.support.v4.media.session.f_2;

import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.SuspendLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ListCollectorAction extends SuspendLambda implements Function2 {
    public final PaymentProviderPickerViewModel viewModel;

    public ListCollectorAction(PaymentProviderPickerViewModel paymentProviderPickerViewModel, Continuation continuation) {
        // Arity 2 matches the two invoke parameters of Function2.
        super(2, continuation);
        this.viewModel = paymentProviderPickerViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is not kept; only the view model carries over to the new instance.
        return new ListCollectorAction(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object items, Object completion) {
        // A non-List first argument throws ClassCastException here, before anything reaches the
        // view model.
        ListCollectorAction listCollectorAction = (ListCollectorAction) create((List) items, (Continuation) completion);
        Unit unit = Unit.a;
        listCollectorAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(result);
        // No suspension point exists, so the call completes before invoke returns.
        this.viewModel.selectedMethod.j(ResendActionHandler.INSTANCE);
        return Unit.a;
    }
}
