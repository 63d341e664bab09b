/*
 * Resumes SetCodeActiveUseCase.setActive by storing the resume value, flagging resumeState and
 * calling setActive again with null and itself, then returning the marker or a boxed value.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.Results;

/**
 * Continuation state for {@code SetCodeActiveUseCase.setActive}.
 */
public final class GateContinuation extends ContinuationImpl {

    public final SetCodeActiveUseCase owner;

    public Object result;
    /**
     * Only the sign bit is changed on resume; a value of 2 becomes Integer.MIN_VALUE | 2, keeping
     * the low bits.
     */
    public int resumeState;

    public GateContinuation(final SetCodeActiveUseCase owner,
                            Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeState |= Integer.MIN_VALUE;
        Object value = owner.setActive(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : Results.box(value);
    }

}
