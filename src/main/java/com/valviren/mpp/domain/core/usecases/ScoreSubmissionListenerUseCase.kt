/*
 * Suspending hook for a scored sitting, whose Result carries any nullable value.
 */
package com.valviren.mpp.domain.core.usecases

interface ScoreSubmissionListenerUseCase {
    suspend fun onSittingScored(): Result<Any?>
}
