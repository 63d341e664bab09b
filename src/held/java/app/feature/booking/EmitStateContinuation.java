/*
 * Re-enters SwitchingFlowCollector.emit when resumed, passing null and this object after saving
 * the resume value; its result is returned directly, with no boxing or marker check.
 */
package app.feature.booking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow2.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@code SwitchingFlowCollector.emit}.
 */
public final class EmitStateContinuation extends ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public int resumeState;
    public Object result;

    public EmitStateContinuation(SwitchingFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing keeps any low bits already set, so repeated resumes leave the value unchanged.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }

}
