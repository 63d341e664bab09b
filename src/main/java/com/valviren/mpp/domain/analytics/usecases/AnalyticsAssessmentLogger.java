package com.valviren.mpp.domain.analytics.usecases;

import com.valviren.mpp.domain.languagetest.models.AssessmentType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method suspends and returns either COROUTINE_SUSPENDED or Unit.
 */
public interface AnalyticsAssessmentLogger {
    Object logAssessmentCompleted(Continuation<? super Unit> continuation);

    Object logAssessmentExited(Continuation<? super Unit> continuation);

    Object logAssessmentStart(AssessmentType assessmentType, Continuation<? super Unit> continuation);
}
