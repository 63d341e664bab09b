package com.valviren.mpp.domain.analytics.usecases;

import com.valviren.mpp.domain.analytics.models.ItemTemplateType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AnalyticsAnswerLogger {
    /**
     * This is a suspending call: it returns COROUTINE_SUSPENDED while pending, otherwise Unit.
     */
    Object logAnswer(String itemId, String questionId, ItemTemplateType itemTemplate, String answerId, boolean isCorrect, Continuation<? super Unit> continuation);
}
