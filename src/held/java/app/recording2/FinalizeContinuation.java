/*
 * Continuation for TempRecordingViewModel.isRecordingReady. On resumption it stores the delivered
 * value in result, sets the sign bit of label and calls isRecordingReady again with itself to
 * carry on.
 */
package app.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FinalizeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TempRecordingViewModel recorder;

    public FinalizeContinuation(TempRecordingViewModel tempRecordingViewModel, Continuation c) {
        super(c);
        this.recorder = tempRecordingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.recorder.isRecordingReady(null, this);
    }
}
