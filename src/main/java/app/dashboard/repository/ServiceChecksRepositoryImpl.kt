package app.dashboard.repository

import app.core.crypto.SessionResumedEvent
import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.authentication.webservices.ServiceChecksWebService

/**
 * Tracks an in-memory session flag and forwards retired-version lookups to the web service.
 */
class ServiceChecksRepositoryImpl(@JvmField val webService: ServiceChecksWebService) : ServiceChecksRepository, StoredDataCleaner {
    override var isSessionInitialised: Boolean = false

    override suspend fun getRetiredAppVersions() = webService.getRetiredAppVersions()

    /**
     * Resets the session flag only for SessionResumedEvent; any other event, or null, leaves it
     * unchanged.
     */
    override suspend fun clearStoredData(sittingEvent: SittingEvent): Result<Unit> {
        if (sittingEvent is SessionResumedEvent) {
            isSessionInitialised = false
        }
        // Always completes without suspending.
        return Result.success(Unit)
    }
}
