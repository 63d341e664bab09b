/*
 * Resume state for TaskLoader.loadTask: on resumption it stores the result, sets the sign bit of
 * state and calls loadTask again with itself. It returns the suspension marker unchanged and wraps
 * any finished value in j.
 */
package app.sytarel.continuations;

import Fq.j;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl
{
    public String text;
    public Object result;
    public int state;
    public final TaskLoader owner;

    public ResumeContinuation(final TaskLoader owner, final Continuation continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        final TaskLoader owner = this.owner;
        Object value = owner.loadTask(null, this);
        if (value == Lq.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        // A completed call is handed back wrapped.
        return new j(value);
    }
}
