/*
 * Carries SpeakingSection.transform across suspensions: invokeSuspend re-enters transform with a
 * null argument and this object, then passes COROUTINE_SUSPENDED through and wraps any other
 * return in a new Result.
 */
package app.core.flow;

import app.coroutines.Result;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.Continuation2;

// Suspended state of SpeakingSection.transform.
public final class MappedContinuation extends Continuation2 {
    public SpeakingSection owner;
    public Object result;
    public int label;

    public final SpeakingSection this$0;

    public MappedContinuation(SpeakingSection speakingSection, Continuation2 continuation) {
        super(continuation);
        this.this$0 = speakingSection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit without touching the low bits, so label 3 becomes Integer.MIN_VALUE |
        // 3.
        this.label |= Integer.MIN_VALUE;
        Object objTransform = this.this$0.transform(null, this);
        return objTransform == CoroutineSingletons.COROUTINE_SUSPENDED ? objTransform : new Result(objTransform);
    }
}
