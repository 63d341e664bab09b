package com.valviren.mpp.domain.core.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 * StorageRepository is a class encapsulates data caching on a device.
 */
interface StorageRepository {

    /**
     * An event that will trigger storage cleanup [clearStoredData]
     */
    sealed class ClearEvent {
        object LogoutClearEvent : ClearEvent()
        object AssessmentSessionClosed : ClearEvent()
        object ScoresSubmittedEvent : ClearEvent()
        object ProductPurchasedEvent : ClearEvent()
        /**
         * The only event with a payload. As a data class, two instances with the same sittingId
         * are equal, while each object event is a single shared instance.
         */
        data class SittingInvalidated(val sittingId: String) : ClearEvent()
        object CertificateGeneratedEvent : ClearEvent()
    }

    /**
     * Clear all data that needs to be deleted according to [clearEvent]
     * @param clearEvent is a data model that will trigger storage cleanup
     * @return ResultWrapper.Success when cleanup is successful and ResultWrapper.Error otherwise
     */
    suspend fun clearStoredData(clearEvent: ClearEvent): ResultWrapper<Unit>
}
