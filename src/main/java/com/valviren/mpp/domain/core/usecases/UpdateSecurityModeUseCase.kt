package com.valviren.mpp.domain.core.usecases

import com.valviren.kmp.core.domain.models.SecurityMode

interface UpdateSecurityModeUseCase {
    /**
     * Result content is left untyped as Any?.
     */
    suspend fun updateSecurityMode(securityMode: SecurityMode): Result<Any?>
}
