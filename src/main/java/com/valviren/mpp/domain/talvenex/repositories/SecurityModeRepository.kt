/*
 * Holds the SecurityMode: it is read as a Flow and written through a suspend call that returns a
 * Result. It is also a StoredDataCleaner.
 */
package com.valviren.mpp.domain.talvenex.repositories

import app.core.crypto.StoredDataCleaner
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.Flow

interface SecurityModeRepository : StoredDataCleaner {

    fun getSecurityMode(): Flow<SecurityMode>

    suspend fun setSecurityMode(securityMode: SecurityMode): Result<Unit>

}
