/*
 * Implements SecurityModeRepository2 by passing each call to one of two use cases. Activation and
 * reads go to GetSecurityModeUseCase, and updates go to UpdateSecurityModeUseCase. Results and
 * flows are returned exactly as the use cases give them.
 */
package com.valviren.mpp.domain.core.providers

import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.core.usecases.GetSecurityModeUseCase
import com.valviren.mpp.domain.core.usecases.UpdateSecurityModeUseCase
import app.security.SecurityModeRepository2
import kotlinx.coroutines.flow.Flow

class SecurityModeProviderImpl(
    private val getSecurityModeUseCase: GetSecurityModeUseCase,
    private val updateSecurityModeUseCase: UpdateSecurityModeUseCase
) : SecurityModeRepository2 {

    override suspend fun activateRemoteSecurityMode(): Result<Unit> = getSecurityModeUseCase.activateRemoteSecurityMode()

    /**
     * The Flow is passed on as returned; nothing is collected or started here.
     */
    override fun getSecurityMode(): Flow<SecurityMode> = getSecurityModeUseCase.getSecurityMode()

    override suspend fun updateSecurityMode(securityMode: SecurityMode): Result<Unit> = updateSecurityModeUseCase.updateSecurityMode(securityMode)
}
