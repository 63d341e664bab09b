/*
 * Continuation for receiver.handleShortRecording(false, ...). On resume it stores the result, sets
 * the top bit of resumeLabel and calls that method again with itself. The flag and owner fields
 * are not touched here.
 */
package recording;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SaveStateContinuation extends ContinuationImpl {

    public Object result;
    public boolean flag;
    public AudioRecordingViewModel owner;
    public int resumeLabel;
    public final AudioRecordingViewModel receiver;

    public SaveStateContinuation(AudioRecordingViewModel audioRecViewModel, Continuation continuation) {
        super(continuation);
        this.receiver = audioRecViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.receiver.handleShortRecording(false, this);
    }

}
