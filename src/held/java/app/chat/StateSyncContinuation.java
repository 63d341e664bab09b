/*
 * Coroutine body of arity two that runs with a CoroutineScope receiver. create copies the captured
 * state holders and view model into a fresh instance, and invoke runs that instance at once and
 * always returns Unit. The body reads the step holder first and does nothing unless the step is 0.
 * After that it prepares the formatter, then reads the current practice state and the typed text,
 * in that order.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import state.StateHolder;
import android.support.v4.media.session.ThrowOnFailure;
import androidx.lifecycle.ViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.session.Brush;
import ui.StringFormatter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// When the step value is zero, submits the typed answer together with the current chat task id.
public final class StateSyncContinuation extends SuspendLambda implements Function2 {
    public final StateHolder stage;
    public final Brush dispatcher;
    public final StateHolder resultFlow;
    public final StateHolder textFlow;
    public final ViewModel viewModel;

    public StateSyncContinuation(StateHolder stage,
                          Brush dispatcher,
                          PracticeViewModelApi vm,
                          StateHolder resultFlow,
                          StateHolder textFlow,
                          Continuation continuation) {
        super(2, continuation);
        this.stage = stage;
        this.dispatcher = dispatcher;
        // Stored as ViewModel and cast back to PracticeViewModelApi when used, so the object
        // passed must be of both types or a ClassCastException follows.
        this.viewModel = (ViewModel) vm;
        this.resultFlow = resultFlow;
        this.textFlow = textFlow;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new StateSyncContinuation(stage, dispatcher, (PracticeViewModelApi) viewModel, resultFlow, textFlow, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        StateSyncContinuation cont = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The value invokeSuspend returns is dropped; callers always get Unit.
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ThrowOnFailure.throwOnFailure(obj);
        // stage must hold a Number; a null value throws a NullPointerException at intValue.
        Number stepValue = (Number) stage.getValue();
        int curStep = stepValue.intValue();
        if (curStep == 0) {
            // Runs before the states are read, so the formatter is prepared even when no task id
            // is found.
            StringFormatter.prepare(dispatcher);
            PracticeState finalState = (PracticeState) resultFlow.getValue();
            // Any state that is not Chatting gives a null task id, yet the answer is still
            // submitted with it.
            Chatting activeState = finalState instanceof Chatting ? (Chatting) finalState : null;
            String currentTaskId = activeState != null ? activeState.currentTaskId : null;
            String answer = (String) textFlow.getValue();
            ((PracticeViewModelApi) viewModel).submitAnswer(currentTaskId, answer);
        }
        return Unit.INSTANCE;
    }
}
