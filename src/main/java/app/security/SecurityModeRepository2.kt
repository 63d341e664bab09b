package app.security

import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * Sets the security mode of the sitting that a connect code starts (no file declared it).
 */
interface SecurityModeRepository2 {
    suspend fun updateSecurityMode(securityMode: SecurityMode): Result<Unit?>
}
