/*
 * Suspending check that decides, for a given assessment type, whether starting it again is
 * allowed, answering with an AssessmentStartResponse in a ResultWrapper.
 */
package com.valviren.mpp.domain.talvenex.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.languagetest.models.AssessmentType;
import com.valviren.mpp.domain.talvenex.models.AssessmentStartResponse;

import kotlin.coroutines.Continuation;

public interface RetakeAssessmentCheckUseCase {
    Object isAssessmentRetakeAllowed(AssessmentType assessmentType, Continuation<? super ResultWrapper<? extends AssessmentStartResponse>> $completion);
}
