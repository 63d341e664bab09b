/*
 * Continuation frame for the recorder's recordDuration_IoAF18A; resuming re-calls it with two null
 * arguments and this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import sytarel.analytics.events.JourneyRef;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendCc extends ContinuationImpl {
    public Object result;
    /**
     * savedRecorder, savedJourneyRef and journeyId are not set in this class, unlike recorder,
     * which the constructor fixes.
     */
    public JourneyDurationRecorder savedRecorder;
    public JourneyRef savedJourneyRef;
    public String journeyId;
    public final JourneyDurationRecorder recorder;
    public int label;

    public UploadSuspendCc(JourneyDurationRecorder journeyDurationRecorder, Continuation continuationImpl) {
        super(continuationImpl);
        this.recorder = journeyDurationRecorder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit; with label 2 the result is -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object recordDuration_IoAF18A = this.recorder.recordDuration_IoAF18A(null, null, this);
        // Passes the suspension marker up, otherwise the boxed result.
        return recordDuration_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? recordDuration_IoAF18A : Results.box(recordDuration_IoAF18A);
    }
}
