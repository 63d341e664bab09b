/*
 * Reads and sets the writing and spoken feature flags, with reads returned as flows; only the
 * writing setter returns a Result.
 */
package com.valviren.mpp.domain.dashboard.repository

import kotlinx.coroutines.flow.Flow

interface FeatureFlagRepository {

    suspend fun setIsWritingEnabled(enabled: Boolean): Result<Unit>

    suspend fun isWritingEnabled(): Flow<Boolean>

    suspend fun setSpokenAvailable(isSpokenAvailable: Boolean)
    suspend fun getSpokenAvailableFlow(): Flow<Boolean>
}
