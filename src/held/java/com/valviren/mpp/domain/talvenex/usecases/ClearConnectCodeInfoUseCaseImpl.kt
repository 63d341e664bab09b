/*
 * Clears all stored connect-code data by passing StoredData.All to the repository.
 */
package com.valviren.mpp.domain.talvenex.usecases

import connect.ConnectRepository
import connectdata.ConnectDataStore

class ClearConnectCodeInfoUseCaseImpl(
    private val connectRepository: ConnectRepository
) : ClearConnectCodeInfoUseCase {

    override suspend fun clearConnectCodeInfo(): Result<Unit> {
        // The repository's Result is returned unchanged, so its failures reach the caller.
        return connectRepository.clearStoredData(ConnectDataStore.StoredData.All)
    }
}
