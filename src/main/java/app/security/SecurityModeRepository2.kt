package app.security

import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.Flow

/**
 * Sets the security mode of the sitting that a connect code starts (no file declared it; the sitting activator
 * calls the update, and `SecurityModeProviderImpl` implements it with the mode's read and the remote default).
 */
interface SecurityModeRepository2 {
    suspend fun updateSecurityMode(securityMode: SecurityMode): Result<Unit?>

    suspend fun activateRemoteSecurityMode(): Result<Unit>

    fun getSecurityMode(): Flow<SecurityMode>
}
