/*
 * Passes the requested security mode straight to the repository and returns the repository's
 * Result unchanged, with no checks or mapping of its own.
 */
package com.valviren.mpp.domain.core.usecases

import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository

class UpdateSecurityModeUseCaseImpl(
    private val securityModeRepository: SecurityModeRepository,
) : UpdateSecurityModeUseCase {
    override suspend fun updateSecurityMode(securityMode: SecurityMode): Result<Unit> =
        securityModeRepository.setSecurityMode(securityMode)
}
