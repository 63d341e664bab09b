/*
 * Declares one coroutine-style query that reports, inside a ResultWrapper, whether assessment
 * performance has been submitted.
 */
package com.valviren.mpp.domain.core.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

public interface CheckAssessmentPerformanceSubmissionUseCase {

    Object isAssessmentPerformanceSubmitted(Continuation<? super ResultWrapper<Boolean>> continuation);

}
