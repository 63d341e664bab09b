/*
 * Continuation for the static TempRecordingViewModel.validateRecording. invokeSuspend records the
 * resumed value, sets label's top bit and re-enters validateRecording with the recorder and this
 * object.
 */
package app.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RecordingContinuation extends ContinuationImpl {
    /**
     * Not assigned anywhere in this class.
     */
    public TempRecordingViewModel owner;
    public Object result;
    public int label;
    public final TempRecordingViewModel recorder;

    public RecordingContinuation(TempRecordingViewModel tempRecordingViewModel, Continuation c) {
        super(c);
        this.recorder = tempRecordingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TempRecordingViewModel.validateRecording(this.recorder, null, this);
    }
}
