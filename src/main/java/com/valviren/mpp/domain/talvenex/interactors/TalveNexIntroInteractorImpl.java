/*
 * Answers the start check by asking the retake use case about one fixed assessment type and
 * returning that result unchanged.
 */
package com.valviren.mpp.domain.talvenex.interactors;

import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.languagetest.models.AssessmentType;
import com.valviren.mpp.domain.talvenex.models.AssessmentStartResponse;
import com.valviren.mpp.domain.talvenex.usecases.RetakeAssessmentCheckUseCase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class TalveNexIntroInteractorImpl implements TalveNexIntroInteractor {
    private final RetakeAssessmentCheckUseCase retakeUseCase;

    public TalveNexIntroInteractorImpl(RetakeAssessmentCheckUseCase retakeUseCase) {
        Intrinsics.checkNotNullParameter(retakeUseCase, "retakeUseCase");
        this.retakeUseCase = retakeUseCase;
    }

    public Object isAssessmentStartAllowed(Continuation<? super ResultWrapper<? extends AssessmentStartResponse>> $completion) {
        // The type is hard-coded to CRELLA72V1, so callers cannot ask about any other assessment
        // through this class.
        return this.retakeUseCase.isAssessmentRetakeAllowed(AssessmentType.CRELLA72V1, $completion);
    }
}
