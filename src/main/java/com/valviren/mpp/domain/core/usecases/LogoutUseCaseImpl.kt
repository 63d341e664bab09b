/*
 * Logs out by running each logout provider in list order, then clearing every stored-data cleaner
 * with a session-resumed event. The first failure in either loop is returned at once, so later
 * providers and cleaners are skipped. Cleaners run only after all providers succeed.
 */
package com.valviren.mpp.domain.core.usecases

import app.core.crypto.SessionResumedEvent
import app.core.crypto.StoredDataCleaner
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.logout.LogoutProvider

class LogoutUseCaseImpl(
    private val logoutProviderList: List<LogoutProvider>,
    private val storageRepositoryList: List<StoredDataCleaner>
) : LogoutUseCase {
    override suspend fun logout(): ResultWrapper<Unit> {
        //run all the on logout operations in the logout providers list
        for (logoutProvider in logoutProviderList) {
            val result = logoutProvider.onLogout()
                if (result is ResultWrapper.Error) return result
        }
        //clear all stored data in the storage repositories
        for (storageRepository in storageRepositoryList) {
            val result = storageRepository.clearStoredData(SessionResumedEvent.INSTANCE)
            // The non-null assertion relies on a failed Result always holding its exception.
            if(result.isFailure) return ResultWrapper.Error(result.exceptionOrNull()!!)
        }
        return ResultWrapper.Success(Unit)
    }
}
