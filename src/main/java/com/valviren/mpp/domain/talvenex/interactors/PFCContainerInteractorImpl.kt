/*
 * Delegates security-mode reads, writes and data clearing to SecurityModeRepository, and derives
 * connect-code availability from CheckoutSource's connect-code details stream.
 */
package com.valviren.mpp.domain.talvenex.interactors

import app.continuation.CheckoutSource
import app.core.crypto.SessionEndedEvent
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PFCContainerInteractorImpl(
    private val getConnectInfoUseCase: CheckoutSource,
    private val securityModeRepository: SecurityModeRepository,
) : PFCContainerInteractor {

    override fun getSecurityMode(): Flow<SecurityMode> {
        return securityModeRepository.getSecurityMode()
    }

    override suspend fun isConnectCodeAvailable(): Flow<Boolean> {
        // Emits true while the connect-code details are non-null, and false when they are null.
        return getConnectInfoUseCase.connectCodeDetailsData.map { it != null }
    }

    override suspend fun onPFCExamFlowEntered(): Result<Unit> {
        // The repository's Result is returned unchanged, so failures reach the caller.
        return securityModeRepository.setSecurityMode(SecurityMode.EXAM)
    }

    override suspend fun onMiraTorFlowEntered(): Result<Unit> {
        return securityModeRepository.setSecurityMode(SecurityMode.OPEN)
    }

    override suspend fun onTestPresentationCreated(): Result<Unit> {
        // Clears stored data, passing the session-ended event, instead of setting a mode.
        return securityModeRepository.clearStoredData(SessionEndedEvent.INSTANCE)
    }

}
