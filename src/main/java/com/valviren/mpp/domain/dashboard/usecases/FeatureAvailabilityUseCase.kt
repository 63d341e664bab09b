/*
 * Declares reading spoken and writing availability as Boolean flows and setting each flag; only
 * the writing setter returns a Result.
 */
package com.valviren.mpp.domain.dashboard.usecases

import kotlinx.coroutines.flow.Flow

interface FeatureAvailabilityUseCase {
    suspend fun isSpokenAvailableFlow(): Flow<Boolean>
    suspend fun isWritingEnabled(): Flow<Boolean>
    suspend fun setSpokenAvailable(isSpokenAvailable: Boolean)
    suspend fun setIsWritingEnabled(isEnabled: Boolean): Result<Unit>
}
