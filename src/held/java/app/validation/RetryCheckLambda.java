/*
 * A suspend lambda that first sets the attempt state to true, then chooses between restarting
 * recording and starting a submission. It adds 10 to the view model's retry count and compares the
 * sum with the task data's time limit. Above the limit it calls setRecording(true). Otherwise it
 * submits with the recorder's elapsed seconds and a timeout type chosen by whether the recorder
 * can still attempt. create copies all four captured references into a fresh instance and ignores
 * the scope.
 */
package app.validation;

import app.exam.model2.TimeoutType;
import app.externallinks.ExternalLinkOpener;
import app.state.StateHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import recording.AudioRecordingViewModel;

public final class RetryCheckLambda extends SuspendLambda implements Function2 {
    public final StateHolder attemptsState;
    public final GuidedTaskVisualData state;
    public final AudioRecordingViewModel request;
    public final GuidedTaskVisualViewModel viewModel;

    public RetryCheckLambda(GuidedTaskVisualViewModel guidedTaskVisualViewModel, GuidedTaskVisualData guidedTaskVisualData, AudioRecordingViewModel recorder, StateHolder canAttemptRecording, Continuation continuation) {
        super(2, continuation);
        viewModel = guidedTaskVisualViewModel;
        state = guidedTaskVisualData;
        request = recorder;
        attemptsState = canAttemptRecording;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AudioRecordingViewModel currentState = request;
        GuidedTaskVisualData guidedTaskVisualData = state;
        return new RetryCheckLambda(viewModel, guidedTaskVisualData, currentState, attemptsState, continuation);

    }

    public final Object invoke(Object obj, Object obj2) {
        return ((RetryCheckLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public Object invokeSuspend(Object obj) {
        TimeoutType type;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This is set before the branch, so the state reads true on both paths.
        attemptsState.setValue(Boolean.TRUE);

        GuidedTaskVisualViewModel guidedTaskVisualViewModel = viewModel;

        int intValue = ((Number) guidedTaskVisualViewModel.retryCount.getValue()).intValue() + 10;

        GuidedTaskVisualData guidedTaskVisualData = state;

        // Example: a retry count of 5 with a time limit of 12 gives 15 > 12, so recording is set.
        // A count of 2 gives 12, which is not above 12, so the submission path runs.
        if (intValue > guidedTaskVisualData.timeLimit) {
            this.viewModel.setRecording(true);
        } else {
            AudioRecordingViewModel recorder = request;

            boolean canAttempt = recorder.canAttemptRecording();

            // RESPONSE_TIME_EXCEEDED is passed only when another attempt is allowed; otherwise the
            // type is null.
            if (canAttempt) {
                type = TimeoutType.RESPONSE_TIME_EXCEEDED;
            } else {
                type = null;
            }

            Integer elapsedSeconds = Integer.valueOf(recorder.getElapsedSeconds());

            ExternalLinkOpener.startSubmission(guidedTaskVisualViewModel, elapsedSeconds, type, 1);

        }
        return Unit.INSTANCE;
    }
}
