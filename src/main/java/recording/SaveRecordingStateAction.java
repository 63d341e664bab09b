/*
 * Suspend lambda applied to each RecordingComponentState. It resets the recorder timer for some
 * recording states and, for speaking-exam recordings, stores the recording state in the owner's
 * saved-state handle. create binds the state into a fresh instance, and invoke runs that instance
 * once; it always returns Unit without suspending.
 */
package recording;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SaveRecordingStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object stateValue;
    public final AudioRecordingViewModel owner;

    public SaveRecordingStateAction(AudioRecordingViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveRecordingStateAction saveRecordingStateAction = new SaveRecordingStateAction(this.owner, continuation);
        saveRecordingStateAction.stateValue = obj;
        return saveRecordingStateAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveRecordingStateAction) create((RecordingComponentState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RecordingComponentState recordingComponentState = (RecordingComponentState) this.stateValue;
        // Recording-state ordinals 0 and 2 reset the timer; every other ordinal leaves it as it
        // is.
        switch (recordingComponentState.getRecordingState().ordinal()) {
            case 0:
            case 2:
                this.owner.recorderController.resetTimer();
                break;
        }
        // The source is read from the owner's current state, not from the state passed in. The
        // value saved under the fixed key is the recording state that was passed in.
        if (((RecordingComponentState) owner.getState().getValue()).getRecordingSource() == SpeakingTestType.SPEAKING_EXAM) {
            owner.savedStateHandle.set("RECORDING_COMPONENT_STATE_SAVER_KEY", recordingComponentState.getRecordingState());
        }
        return Unit.INSTANCE;
    }
}
