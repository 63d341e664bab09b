package com.valviren.mpp.domain.core.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import p.Unit;
import p.w.Continuation;

/**
 * Ends the current assessment session; the outcome arrives as a ResultWrapper of Unit.
 */
public interface AssessmentCleanupUseCase {

    Object closeAssessmentSession(
        Continuation<? super ResultWrapper<Unit>> continuation
    );

}
