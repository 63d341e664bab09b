package recording;

import app.coroutines2.Continuation2;

public final class StopRecordingContinuation extends Continuation2 {

    public Object result;
    public AudioRecordingViewModel owner;
    public int resumeLabel;
    public final AudioRecordingViewModel owner2;

    public StopRecordingContinuation(AudioRecordingViewModel audioRecViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner2 = audioRecViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so completeRecording picks up this frame. The null argument
        // is a placeholder.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner2.completeRecording(null, this);
    }
}
