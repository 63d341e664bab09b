/*
 * Coroutine body that marks a state holder editable and then either re-enables recording or
 * finishes the guided task. The choice depends on whether fewer than ten seconds of the time limit
 * would remain. When it finishes the task, it passes the audio view model's elapsed seconds and an
 * optional timeout type to BaseSerializer.finishTask. create rebuilds the job from its four
 * captured values, and invoke runs that copy with Unit without suspending.
 */
package app.scan;

import taskflow.BaseSerializer;

import compose.StateHolder;

import android.support.v4.media.session.f_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.exam.model2.TimeoutType;

import recording.AudioRecordingViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UpdateStateJob extends SuspendLambda implements Function2 {
    public final GuidedTaskTextualViewModel $config;
    public final StateHolder $editable;
    public final AudioRecordingViewModel $response;
    public final GuidedTaskConfig $this_updateState;

    public UpdateStateJob(GuidedTaskTextualViewModel guidedTaskTextualViewModel, GuidedTaskConfig guidedTaskConfig, AudioRecordingViewModel audioRecordingViewModel, StateHolder stateHolder, Continuation continuation) {
        super(2, continuation);
        this.$config = guidedTaskTextualViewModel;
        this.$this_updateState = guidedTaskConfig;
        this.$response = audioRecordingViewModel;
        this.$editable = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AudioRecordingViewModel audioRecordingViewModel = this.$response;
        GuidedTaskConfig guidedTaskConfig = this.$this_updateState;
        return new UpdateStateJob(this.$config, guidedTaskConfig, audioRecordingViewModel, this.$editable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        this.$editable.setValue(Boolean.TRUE);
        GuidedTaskTextualViewModel guidedTaskTextualViewModel = this.$config;
        // With timeLimit 60, an elapsed value of 51 gives 61 > 60 and re-enables recording, while
        // 50 gives 60, which is not greater, and finishes the task. This elapsed value comes from
        // the view model, not from the audio model used below.
        if (((Number) guidedTaskTextualViewModel.elapsedSeconds.getValue()).intValue() + 10 > this.$this_updateState.timeLimit) {
            guidedTaskTextualViewModel.setRecordingEnabled(true);
        } else {
            AudioRecordingViewModel audioRecordingViewModel = this.$response;
            TimeoutType timeoutType = null;
            // A timeout type is reported only when the audio model says a recording attempt is
            // still possible; otherwise null is passed.
            if (audioRecordingViewModel.canAttemptRecording()) {
                timeoutType = TimeoutType.RESPONSE_TIME_EXCEEDED;
            }
            int elapsedSeconds = audioRecordingViewModel.getElapsedSeconds();
            BaseSerializer.finishTask(guidedTaskTextualViewModel, new Integer(elapsedSeconds), timeoutType, 1);
        }
        return Unit.INSTANCE;
    }
}
