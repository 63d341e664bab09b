/*
 * Resumes a suspended SpokenFeatureAvailabilityRemoteSource.isSpokenFeatureAvailable call, which
 * takes only this object, keeping the delivered value in result and returning the call's result
 * unchanged.
 */
package app.remote.service;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenRefreshContinuation extends ContinuationImpl {
    public int label;
    public final SpokenFeatureAvailabilityRemoteSource outer;
    public Object result;
    public SpokenFeatureAvailabilityRemoteSource service;

    public TokenRefreshContinuation(SpokenFeatureAvailabilityRemoteSource spokenFeatureAvailabilityRemoteSource, Continuation continuation) {
        super(continuation);
        this.outer = spokenFeatureAvailabilityRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so a label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.outer.isSpokenFeatureAvailable(this);
    }
}
