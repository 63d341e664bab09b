/*
 * Implements the main app interactor over the service-checks repository and a deep-link use case;
 * it keeps no state of its own beyond these injected dependencies.
 */
package com.valviren.mpp.domain.core.interactors

import android.net.Uri
import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.usecases.GetInstallationDeepLinkUsecase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class MainAppInteractorImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val serviceChecksRepository: ServiceChecksRepository,
    private val getInstallationDeepLinkUsecase: GetInstallationDeepLinkUsecase
) : MainAppInteractor {

    override fun isSessionInitialised(): ResultWrapper<Boolean> {
        val isSessionInitialised = serviceChecksRepository.isSessionInitialised
        // A false flag is logged as a non-fatal event but still returned as a success, so callers
        // see false as a value rather than as an error.
        if (!isSessionInitialised) {
            crashReportingProvider.logNonFatalEvent(null, Throwable("Session init check: $isSessionInitialised"))
        }
        return isSessionInitialised.toSuccess()
    }

    /**
     * Wrapping in the flow builder defers the use-case call until each collection, so nothing runs
     * when this method is called.
     */
    override fun getInstallationDeepLink(): Flow<Uri?> = flow {
        emitAll(getInstallationDeepLinkUsecase.getInstallationDeepLink())
    }
}
