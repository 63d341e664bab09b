/*
 * Resumes SwitchingFlowCollector.emit with a null value and itself as continuation after recording
 * the resume value; emit's return, suspension marker included, goes back unboxed.
 */
package app.feature.booking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow2.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@code SwitchingFlowCollector.emit}.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public int resumeState;
    public Object result;

    public EmitContinuation(SwitchingFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; a resumeState of 2 becomes Integer.MIN_VALUE | 2.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }

}
