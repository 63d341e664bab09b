/*
 * Passes the repository's security mode flow through and, on activation, stores the mode named by
 * a remote config string, with OPEN as the fallback.
 */
package com.valviren.mpp.domain.core.usecases

import app.core.model.ConfigKey
import app.core.model.CrashReportingProvider
import app.core.network.ConfigStore
import app.services.RemoteConfigRepository
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import kotlinx.coroutines.flow.Flow

class GetSecurityModeUseCaseImpl(
    private val remoteConfigService: ConfigStore,
    private val securityModeRepository: SecurityModeRepository,
    private val crashReportingProvider: CrashReportingProvider,
) : GetSecurityModeUseCase {
    override fun getSecurityMode(): Flow<SecurityMode> {
        return securityModeRepository.getSecurityMode()
    }

    override suspend fun activateRemoteSecurityMode(): Result<Unit> {
        var securityModeDefault = SecurityMode.OPEN
        try {
            // getOrThrow rethrows the failure held in the Result, and only an
            // IllegalArgumentException is caught below, so any other failure reaches the caller.
            val securityModeString = (remoteConfigService as RemoteConfigRepository)
                .getString(ConfigKey.SECURITY_MODE_DEFAULT)
                .getOrThrow()
            // valueOf needs the exact constant name, so an unknown or differently cased name
            // throws, is logged, and leaves OPEN in place.
            securityModeDefault = SecurityMode.valueOf(securityModeString)
        } catch (ex: IllegalArgumentException) {
            crashReportingProvider.logException(ex)
        }
        // Reached after a successful parse or a logged IllegalArgumentException, so the stored
        // mode is either the parsed one or OPEN.
        return securityModeRepository.setSecurityMode(securityModeDefault)
    }
}
