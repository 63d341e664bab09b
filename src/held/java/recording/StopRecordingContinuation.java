/*
 * Continuation for owner2.completeRecording(null, ...). On resume it stores the result, sets the
 * top bit of resumeLabel and calls that method again with itself. The separate owner field is not
 * touched here.
 */
package recording;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StopRecordingContinuation extends ContinuationImpl {

    public Object result;
    public AudioRecordingViewModel owner;
    public int resumeLabel;
    public final AudioRecordingViewModel owner2;

    public StopRecordingContinuation(AudioRecordingViewModel audioRecViewModel, Continuation continuation) {
        super(continuation);
        this.owner2 = audioRecViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner2.completeRecording(null, this);
    }
}
