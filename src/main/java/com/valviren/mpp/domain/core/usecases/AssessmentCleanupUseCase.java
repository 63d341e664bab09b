/*
 * Declares one coroutine-style call that closes the assessment session and reports the outcome as
 * a ResultWrapper of Unit.
 */
package com.valviren.mpp.domain.core.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AssessmentCleanupUseCase {

    Object closeAssessmentSession(
        Continuation<? super ResultWrapper<Unit>> continuation
    );

}
