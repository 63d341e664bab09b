package recording;

import app.coroutines2.Continuation2;

public final class ResetRecordingContinuation extends Continuation2 {

    public Object result;
    public int resumeLabel;
    public final AudioRecordingViewModel owner;

    public ResetRecordingContinuation(AudioRecordingViewModel audioRecViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = audioRecViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells onStopRequested to resume from this frame. The null argument is only
        // a placeholder.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.onStopRequested(null, this);
    }
}
