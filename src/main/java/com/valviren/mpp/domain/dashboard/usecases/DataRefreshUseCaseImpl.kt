/*
 * Refreshes sitting data by delegating to the sittings repository's clear operation.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.core.repositories.SittingsRepository
import app.core.crypto.SessionPausedEvent

class DataRefreshUseCaseImpl(private val sittingsRepository: SittingsRepository): DataRefreshUseCase {
    override suspend fun refreshSittingData() {
        // Passes the single SessionPausedEvent instance; no new data is fetched here.
        sittingsRepository.clearStoredData(SessionPausedEvent.INSTANCE)
    }
}
