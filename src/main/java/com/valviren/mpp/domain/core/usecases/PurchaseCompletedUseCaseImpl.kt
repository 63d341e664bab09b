/*
 * After a payment, clears every stored-data cleaner for both session-started and session-timeout
 * events. It starts one async job per cleaner on the Default dispatcher, awaits them all, and
 * reports the first failure found.
 */
package com.valviren.mpp.domain.core.usecases

import app.core.crypto.SessionStartedEvent
import app.core.crypto.SessionTimeoutEvent
import app.core.crypto.StoredDataCleaner
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class PurchaseCompletedUseCaseImpl(
    private val storageRepositoryList: List<StoredDataCleaner>
) : PurchaseCompletedUseCase {
    override suspend fun onProductPaymentSuccessful(productId: String): ResultWrapper<Unit> = withContext(Dispatchers.Default) {
        storageRepositoryList.map {
            async {
                it.clearStoredData(SessionStartedEvent.INSTANCE)
                // The async block yields this session-timeout clear's Result, which is what the
                // later checks see.
                it.clearStoredData(SessionTimeoutEvent.INSTANCE)
            }
        }.let {
            it.map { it.await() }
        }.let {
            // Results are scanned in list order, so with several failures the earliest cleaner's
            // failure is reported.
            val firstException = it.firstOrNull { it.isFailure }
            if(firstException != null) {
                firstException.toResultWrapper()
            }
            else {
                ResultWrapper.Success(Unit)
            }
        }
    }
}
