/*
 * Declares observing the security mode as a flow, and a suspend call that activates the remote
 * security mode.
 */
package com.valviren.mpp.domain.core.usecases

import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.Flow

interface GetSecurityModeUseCase {
    fun getSecurityMode(): Flow<SecurityMode>
    suspend fun activateRemoteSecurityMode(): Result<Unit>
}
