package app.remote.service;

import Mq.c_2;

/**
 * Resumption object for SpokenFeatureAvailabilityRemoteSource.isSpokenFeatureAvailable; the
 * service field holds the source across a suspension.
 */
public final class TokenRefreshContinuation extends c_2 {
    public int label;
    public final SpokenFeatureAvailabilityRemoteSource outer;
    public Object result;
    public SpokenFeatureAvailabilityRemoteSource service;

    public TokenRefreshContinuation(SpokenFeatureAvailabilityRemoteSource spokenFeatureAvailabilityRemoteSource, c_2 continuation) {
        super(continuation);
        this.outer = spokenFeatureAvailabilityRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.isSpokenFeatureAvailable(this);
    }
}
