/*
 * A base continuation for coroutines with restricted suspension. It always reports
 * EmptyCoroutineContext as its context. The constructor accepts a null completion but rejects,
 * with IllegalArgumentException, any completion whose context is not that same singleton.
 */
package app.coroutines2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class RestrictedSuspensionContinuation extends BaseContinuationImpl {
    public RestrictedSuspensionContinuation(Continuation continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        // The context is fixed here rather than read from the completion. The constructor check
        // keeps the two consistent.
        return EmptyCoroutineContext.INSTANCE;
    }
}
