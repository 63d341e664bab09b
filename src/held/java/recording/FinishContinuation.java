/*
 * Continuation for owner.stopRecording(false, ...). On resume it stores the result, sets the top
 * bit of resumeLabel and calls that method again with itself as the continuation.
 */
package recording;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import results.ResultValue;

public final class FinishContinuation extends ContinuationImpl {
    public Object key;
    public Serializable payload;
    public boolean flag;
    public Object result;
    public int resumeLabel;
    public final AudioRecordingViewModel owner;

    public FinishContinuation(AudioRecordingViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        obj = this.owner.stopRecording(false,
                this);
        // The suspension marker is passed up unchanged; any other result is wrapped in a
        // ResultValue.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new ResultValue(obj);
    }
}
