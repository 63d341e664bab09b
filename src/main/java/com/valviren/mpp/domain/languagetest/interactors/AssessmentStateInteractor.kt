package com.valviren.mpp.domain.languagetest.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.TestState

/** Starts and completes the active sitting and moves the user through its states. */
interface AssessmentStateInteractor {
    suspend fun getCurrentState(): TestState
    suspend fun startAssessment(cleanupFirst: Boolean): ResultWrapper<Unit>
    suspend fun completeAssessment(): ResultWrapper<Unit>
    suspend fun consumeState(): TestState
}
