/*
 * Resume state for SwitchingFlowCollector.emit with just result and state. On resumption it saves
 * the result, sets the sign bit of state and re-enters emit with null and itself, passing emit's
 * return value straight back.
 */
package app.sytarel.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow2.SwitchingFlowCollector;

import kotlin.coroutines.Continuation;

public final class EmitStateContinuation extends ContinuationImpl
{
    public Object result;
    public int state;
    public final SwitchingFlowCollector flow;

    public EmitStateContinuation(final SwitchingFlowCollector flow, final Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
