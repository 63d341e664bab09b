package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.languagetest.models.TestState

/** The active sitting's current state, and the move to the next one. */
interface AssessmentStateHandlingUseCase {
    suspend fun getCurrentState(): TestState
    suspend fun consumeState(): TestState
}
