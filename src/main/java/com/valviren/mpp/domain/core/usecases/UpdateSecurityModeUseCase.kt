package com.valviren.mpp.domain.core.usecases

import com.valviren.kmp.core.domain.models.SecurityMode

interface UpdateSecurityModeUseCase {
    /**
     * Success carries no content (Unit), as the implementation and the providers that hand it on
     * declare.
     */
    suspend fun updateSecurityMode(securityMode: SecurityMode): Result<Unit>
}
