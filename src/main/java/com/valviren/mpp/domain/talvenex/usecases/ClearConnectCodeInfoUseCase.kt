package com.valviren.mpp.domain.talvenex.usecases

/**
 * Use case for clearing data relating to connect code [All] stored data
 */
interface ClearConnectCodeInfoUseCase {
    /**
     * Returns a failure Result rather than throwing when the stored data cannot be cleared.
     */
    suspend fun clearConnectCodeInfo(): Result<Unit>
}
