/*
 * Adapts two use cases to SecurityModeProvider. Reads and remote activation go through
 * GetSecurityModeUseCase, and writes go through UpdateSecurityModeUseCase; the class keeps no
 * state of its own.
 */
package com.valviren.mpp.domain.core.interactors

import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.core.usecases.GetSecurityModeUseCase
import com.valviren.mpp.domain.core.usecases.UpdateSecurityModeUseCase
import kotlinx.coroutines.flow.Flow

class SecurityModeProviderImpl(
    private val getSecurityModeUseCase: GetSecurityModeUseCase,
    private val updateSecurityModeUseCase: UpdateSecurityModeUseCase,
) : SecurityModeProvider {
    /**
     * The getter calls the use case on every access, so two reads may return different Flow
     * instances.
     */
    override val securityMode: Flow<SecurityMode>
        get() = getSecurityModeUseCase.getSecurityMode()

    override suspend fun activateRemoteSecurityMode() = getSecurityModeUseCase.activateRemoteSecurityMode()
    override suspend fun updateSecurityMode(securityMode: SecurityMode): Result<Unit> {
        return updateSecurityModeUseCase.updateSecurityMode(securityMode)
    }
}
