/*
 * Forwards every read and write of the spoken and writing flags to the feature flag repository,
 * with no caching or transformation.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository
import kotlinx.coroutines.flow.Flow

class FeatureAvailabilityUseCaseImpl(
    private val featureFlagRepository: FeatureFlagRepository
): FeatureAvailabilityUseCase {
    /**
     * Returns the repository's flow as it is, so emissions and their timing come from the
     * repository.
     */
    override suspend fun isSpokenAvailableFlow(): Flow<Boolean> {
        return featureFlagRepository.getSpokenAvailableFlow()
    }

    override suspend fun isWritingEnabled(): Flow<Boolean> {
        return featureFlagRepository.isWritingEnabled()
    }

    /**
     * Any exception thrown by the repository propagates to the caller.
     */
    override suspend fun setSpokenAvailable(isSpokenAvailable: Boolean) {
        featureFlagRepository.setSpokenAvailable(isSpokenAvailable)
    }
    override suspend fun setIsWritingEnabled(isEnabled: Boolean): Result<Unit> {
        // The repository's result is not passed on; this always reports success.
        featureFlagRepository.setIsWritingEnabled(isEnabled)
        return Result.success(Unit)
    }
}
