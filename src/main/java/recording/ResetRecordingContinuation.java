/*
 * Continuation for owner.onStopRequested(null, ...). On resume it stores the result, sets the top
 * bit of resumeLabel and calls that method again with itself.
 */
package recording;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResetRecordingContinuation extends ContinuationImpl {

    public Object result;
    public int resumeLabel;
    public final AudioRecordingViewModel owner;

    public ResetRecordingContinuation(AudioRecordingViewModel audioRecViewModel, Continuation continuation) {
        super(continuation);
        this.owner = audioRecViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.onStopRequested(null, this);
    }
}
