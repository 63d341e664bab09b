/*
 * Marks the submitting flow true, then either re-enables recording or completes the attempt,
 * depending on how the elapsed counter plus ten compares with the state's time limit. The body
 * never suspends, so invoke runs it to completion at once and returns Unit.
 */
package ixdevan;

import android.support.v4.media.session.f_2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.exam.model2.TimeoutType;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import helpers.ArrowIcons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import recording.AudioRecordingViewModel;
import state.StateHolder;

public final class ResponseTimeCheckCoroutine extends SuspendLambda implements Function2 {
    public final IxdeVanViewModel viewModel;
    public final IxdeVanData state;
    public final AudioRecordingViewModel attempt;
    public final StateHolder submittingFlow;

    public ResponseTimeCheckCoroutine(IxdeVanViewModel viewModel,
                                    IxdeVanData state,
                                    AudioRecordingViewModel attempt,
                                    StateHolder submittingFlow,
                                    Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.state = state;
        this.attempt = attempt;
        this.submittingFlow = submittingFlow;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the new instance reuses the same view model, state,
        // attempt and flow.
        return new ResponseTimeCheckCoroutine(viewModel, state, attempt, submittingFlow, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResponseTimeCheckCoroutine coroutine = (ResponseTimeCheckCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendState) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(suspendState);

        // This is set before the branch, so submitting reads true on both paths.
        submittingFlow.setValue(Boolean.TRUE);

        IxdeVanViewModel window = viewModel;
        // remainingTime holds the elapsed counter plus 10. With a timeLimit of 60, a counter of 51
        // gives 61, which exceeds the limit and re-enables recording; a counter of 50 gives 60,
        // which does not, so the attempt is completed.
        int remainingTime = ((Number) window.elapsedCounter.getValue()).intValue() + 10;

        if (remainingTime > state.timeLimit) {
            window.setRecordingEnabled(true);
        } else {
            TimeoutType timeoutType = null;
            // The timeout type is RESPONSE_TIME_EXCEEDED only while the attempt can still record;
            // otherwise completeAttempt gets null.
            if (attempt.canAttemptRecording()) {
                timeoutType = TimeoutType.RESPONSE_TIME_EXCEEDED;
            }
            ArrowIcons.completeAttempt(window, new Integer(attempt.getElapsedSeconds()), timeoutType, 1);
        }

        return Unit.a;
    }
}
