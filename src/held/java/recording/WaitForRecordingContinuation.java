package recording;

import app.coroutines2.Continuation2;

import results.ResultValue;

import intrinsics.SuspendMarkers;

public final class WaitForRecordingContinuation extends Continuation2 {

    public Object result;
    public int resumeLabel;
    public final AudioRecordingViewModel owner;

    public WaitForRecordingContinuation(AudioRecordingViewModel audioRecViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = audioRecViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        // A suspended marker is passed upward unchanged. Any finished result is wrapped in
        // ResultValue.
        obj = this.owner.runOnIo(this);
        if (obj == SuspendMarkers.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new ResultValue(obj);
    }

}
