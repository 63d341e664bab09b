/*
 * Continuation frame for the provider's getMaxDuration_IoAF18A, which invokeSuspend calls again
 * with this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendG extends ContinuationImpl {
    public Object result;
    public final MaxDurationProvider provider;
    public int label;

    public UploadSuspendG(MaxDurationProvider maxDurationProvider, Continuation continuationImpl) {
        super(continuationImpl);
        this.provider = maxDurationProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set on top of the state: 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        // Typed Comparable; compared by reference against the suspension marker next.
        Comparable maxDuration_IoAF18A = this.provider.getMaxDuration_IoAF18A(this);
        // A finished value is boxed; the marker is not.
        return maxDuration_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? maxDuration_IoAF18A : Results.box(maxDuration_IoAF18A);
    }
}
