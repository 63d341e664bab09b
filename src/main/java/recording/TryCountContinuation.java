/*
 * Continuation for receiver.finishRecording(0, false, ...). On resume it stores the result, sets
 * the top bit of resumeLabel and calls that method again with itself. The other fields are not
 * touched here.
 */
package recording;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TryCountContinuation extends ContinuationImpl {

    public Object result;
    public boolean flag;
    public AudioRecordingViewModel owner;
    public AttemptState lastState;
    public int attemptIndex;
    public int resumeLabel;
    public final AudioRecordingViewModel receiver;

    public TryCountContinuation(AudioRecordingViewModel audioRecViewModel, Continuation continuation) {
        super(continuation);
        this.receiver = audioRecViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.receiver.finishRecording(0, false, this);
    }

}
