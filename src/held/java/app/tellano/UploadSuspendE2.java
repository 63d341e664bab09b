package app.tellano;

import coroutines.ContinuationImpl;

import java.io.Serializable;

import results.Result;

import intrinsics.CoroutineSingletons;

/**
 * Suspension frame for getJourneyId; the value is wrapped in Result unless it is the suspension
 * marker.
 */
public final class UploadSuspendE2 extends ContinuationImpl {
    public Object result;
    public JourneyIdProvider savedProvider;
    public final JourneyIdProvider provider;
    public int label;

    public UploadSuspendE2(JourneyIdProvider journeyIdProvider, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.provider = journeyIdProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the callee reuses this frame.
        this.label |= Integer.MIN_VALUE;
        Serializable journeyId_IoAF18A = this.provider.getJourneyId_IoAF18A(this);
        return journeyId_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? journeyId_IoAF18A : new Result(journeyId_IoAF18A);
    }
}
