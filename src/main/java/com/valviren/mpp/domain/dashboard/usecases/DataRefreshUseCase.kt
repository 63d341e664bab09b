/*
 * Declares a single operation for refreshing the stored sitting data.
 */
package com.valviren.mpp.domain.dashboard.usecases

interface DataRefreshUseCase {
    suspend fun refreshSittingData()
}
