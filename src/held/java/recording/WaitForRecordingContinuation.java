/*
 * Continuation for owner.runOnIo. On resume it stores the result, sets the top bit of resumeLabel
 * and calls runOnIo again with itself as the continuation.
 */
package recording;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import results.ResultValue;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WaitForRecordingContinuation extends ContinuationImpl {

    public Object result;
    public int resumeLabel;
    public final AudioRecordingViewModel owner;

    public WaitForRecordingContinuation(AudioRecordingViewModel audioRecViewModel, Continuation continuation) {
        super(continuation);
        this.owner = audioRecViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        obj = this.owner.runOnIo(this);
        // The suspension marker goes up unchanged so the caller stays suspended; any completed
        // value is wrapped in a ResultValue.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new ResultValue(obj);
    }

}
