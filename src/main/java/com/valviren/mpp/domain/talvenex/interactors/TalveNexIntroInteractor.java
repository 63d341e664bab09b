/*
 * Suspending check of whether an assessment may start, yielding either permission or a denial with
 * reasons.
 */
package com.valviren.mpp.domain.talvenex.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.talvenex.models.AssessmentStartResponse;

import kotlin.coroutines.Continuation;

public interface TalveNexIntroInteractor {
    Object isAssessmentStartAllowed(Continuation<? super ResultWrapper<? extends AssessmentStartResponse>> $completion);
}
