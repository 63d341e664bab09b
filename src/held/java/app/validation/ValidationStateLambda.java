/*
 * A suspend lambda that takes each GuidedTaskUiState emitted upstream and writes it into the view
 * model's mutable UI state. create stores the incoming value in result on a new instance and
 * invokeSuspend reads it back, so each emission is applied by its own instance.
 */
package app.validation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ValidationStateLambda extends SuspendLambda implements Function2 {
    /**
     * Holds the emitted state between create and invokeSuspend.
     */
    public Object result;
    public final GuidedTaskVisualViewModel viewModel;

    public ValidationStateLambda(GuidedTaskVisualViewModel guidedTaskVisualViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = guidedTaskVisualViewModel;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ValidationStateLambda lambda = new ValidationStateLambda(viewModel, continuation);

        lambda.result = obj;
        return lambda;
    }

    public final Object invoke(Object obj, Object obj2) {
        // A value that is not a GuidedTaskUiState fails this cast before any state changes.
        return ((ValidationStateLambda) create((GuidedTaskUiState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        GuidedTaskUiState guidedTaskUiState = (GuidedTaskUiState) result;

        this.viewModel.uiStateMutable.setValue(guidedTaskUiState);
         return Unit.INSTANCE;
    }
}
