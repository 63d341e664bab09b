/*
 * Logs an answered assessment item by wrapping its arguments in an AssessmentAnswer payload and
 * passing that payload to the analytics repository under the fixed event name TST_ANSWER.
 */
package com.valviren.mpp.domain.analytics.usecases;

import com.valviren.mpp.domain.analytics.models.ItemTemplateType;
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AnalyticsAnswerLoggerImpl implements AnalyticsAnswerLogger {
    private final AnalyticsRepository analyticsRepository;

    public AnalyticsAnswerLoggerImpl(AnalyticsRepository analyticsRepository) {
        this.analyticsRepository = analyticsRepository;
    }

    @Override // com.valviren.mpp.domain.analytics.usecases.AnalyticsAnswerLogger
    public Object logAnswer(String itemId, String questionId, ItemTemplateType itemTemplate, String answerId, boolean isCorrect, Continuation<? super Unit> continuation) {
        Object logAnalytic = this.analyticsRepository.logAnalytic("TST_ANSWER", new AnalyticsAnswerLoggerImpl$logAnswer$2(itemId, questionId, itemTemplate, answerId, isCorrect), continuation);
        // This follows the suspend-function convention: if the repository call suspended, its
        // COROUTINE_SUSPENDED marker is passed up so the caller waits for resumption; otherwise
        // the repository's result is dropped and Unit is returned.
        return logAnalytic == CoroutineSingletons.COROUTINE_SUSPENDED ? logAnalytic : Unit.INSTANCE;
    }
}
