package app.recording2;

import Mq.c_2;

/**
 * Continuation frame for isRecordingReady, carrying the resumed result and label.
 */
public final class FinalizeContinuation extends c_2 {
    public Object result;
    public int label;
    public final TempRecordingViewModel recorder;

    public FinalizeContinuation(TempRecordingViewModel tempRecordingViewModel, c_2 c) {
        super(c);
        this.recorder = tempRecordingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so isRecordingReady continues its state machine.
        this.label |= Integer.MIN_VALUE;
        return this.recorder.isRecordingReady(null, this);
    }
}
