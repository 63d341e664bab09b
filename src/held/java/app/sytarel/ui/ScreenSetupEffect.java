/*
 * A suspend block that runs ScanScreenKt.startSurfaceScan once with the lifecycle state, the UI
 * state and the view model it captured. create binds a fresh copy with the same captures to a new
 * continuation. invoke starts that copy with Unit and runs it at once, since the body never
 * suspends.
 */
package app.sytarel.ui;

import app.compose.StateHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenSetupEffect extends SuspendLambda implements Function2 {
    public final StateHolder lifecycleState;
    public final StateHolder uiState;
    public final TellaNoViewModel viewModel;

    public ScreenSetupEffect(StateHolder stateHolder, StateHolder stateHolder2, TellaNoViewModel tellaNoViewModel, Continuation continuation) {
        super(2, continuation);
        this.lifecycleState = stateHolder;
        this.uiState = stateHolder2;
        this.viewModel = tellaNoViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ScreenSetupEffect(this.lifecycleState, this.uiState, this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        ScreenSetupEffect effect = (ScreenSetupEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped, and invoke always hands back Unit.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so startSurfaceScan is not called after a
        // failure.
        ResultKt.throwOnFailure(result);
        ScanScreenKt.startSurfaceScan(this.lifecycleState, this.uiState, this.viewModel);
        return Unit.INSTANCE;
    }
}
