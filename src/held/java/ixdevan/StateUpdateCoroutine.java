/*
 * Publishes a FormEvent as the view model's UI state. invoke makes a fresh coroutine that carries
 * the event and runs its body at once, which sets mutableUiState to that event without suspending.
 */
package ixdevan;

import android.support.v4.media.session.f_2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2 {
    public Object pendingValue;
    public final IxdeVanViewModel viewModel;

    public StateUpdateCoroutine(IxdeVanViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        StateUpdateCoroutine updateCoroutine = new StateUpdateCoroutine(viewModel, continuation);
        // Within this class pendingValue is set only here, so invokeSuspend must run on an
        // instance made by create.
        updateCoroutine.pendingValue = data;
        return updateCoroutine;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The first argument must be a FormEvent; anything else fails the cast with
        // ClassCastException.
        FormEvent event = (FormEvent) o1;
        Continuation completion = (Continuation) o2;
        StateUpdateCoroutine coroutine = (StateUpdateCoroutine) create(event, completion);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(result);

        FormEvent event = (FormEvent) pendingValue;
        viewModel.mutableUiState.setValue(event);
        return Unit.a;
    }
}
