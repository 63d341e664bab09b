package recording;

import app.coroutines2.Continuation2;

public final class TryCountContinuation extends Continuation2 {

    public Object result;
    public boolean flag;
    public AudioRecordingViewModel owner;
    public AttemptState lastState;
    public int attemptIndex;
    public int resumeLabel;
    public final AudioRecordingViewModel receiver;

    public TryCountContinuation(AudioRecordingViewModel audioRecViewModel, Continuation2 continuation) {
        super(continuation);
        this.receiver = audioRecViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label before re-entering finishRecording with this object, so
        // that call can tell a resume from a first call.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.receiver.finishRecording(0, false, this);
    }

}
