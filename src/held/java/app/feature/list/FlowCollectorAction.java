/*
 * Suspend lambda of two arguments, a flow collector and a continuation, that hands the
 * CertificateActionHandler singleton to the selectedMethod field of its payment provider picker
 * view model through that field's j method. invoke builds a fresh instance through create and runs
 * invokeSuspend at once with Unit. The body never returns COROUTINE_SUSPENDED, so it finishes in
 * that same call, and the collector argument does not reach it.
 */
package app.feature.list;

import android.support.v4.media.session.f_2;

import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAction extends SuspendLambda implements Function2 {
    public final PaymentProviderPickerViewModel viewModel;

    public FlowCollectorAction(PaymentProviderPickerViewModel paymentProviderPickerViewModel, Continuation continuation) {
        // Arity 2 matches the two invoke parameters of Function2.
        super(2, continuation);
        this.viewModel = paymentProviderPickerViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // value is ignored; the new instance shares only the view model, so each run starts from
        // fresh lambda state.
        return new FlowCollectorAction(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object collector, Object completion) {
        FlowCollectorAction flowCollectorAction = (FlowCollectorAction) create((FlowCollector) collector, (Continuation) completion);
        Unit unit = Unit.a;
        // The result of invokeSuspend is dropped and Unit returned, which holds because the body
        // never suspends.
        flowCollectorAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(result);
        // The same singleton instance is passed on every run, so repeated runs hand over an
        // identical object.
        this.viewModel.selectedMethod.j(CertificateActionHandler.INSTANCE);
        return Unit.a;
    }
}
