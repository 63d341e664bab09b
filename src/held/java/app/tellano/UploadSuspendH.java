/*
 * Continuation frame for the use case's startJourney_IoAF18A; resume calls it with a null argument
 * and this frame.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendH extends ContinuationImpl {
    public Object result;
    /**
     * savedJourney and savedResult are not assigned anywhere in this class.
     */
    public Object savedJourney;
    public Object savedResult;
    public final StartJourneyUseCase useCase;
    public int label;

    public UploadSuspendH(StartJourneyUseCase startJourneyUseCase, Continuation continuationImpl) {
        super(continuationImpl);
        this.useCase = startJourneyUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 2 becomes -2147483646 as the top bit is added.
        this.label |= Integer.MIN_VALUE;
        Object startJourney_IoAF18A = this.useCase.startJourney_IoAF18A(null, this);
        // Returns the marker unchanged or the boxed value.
        return startJourney_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? startJourney_IoAF18A : Results.box(startJourney_IoAF18A);
    }
}
