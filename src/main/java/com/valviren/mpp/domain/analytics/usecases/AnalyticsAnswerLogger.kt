package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.ItemTemplateType

interface AnalyticsAnswerLogger {
    /**
     * This is a suspending call: it returns COROUTINE_SUSPENDED while pending, otherwise Unit.
     */
    suspend fun logAnswer(itemId: String, questionId: String, itemTemplate: ItemTemplateType, answerId: String, isCorrect: Boolean)
}
