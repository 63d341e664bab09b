/*
 * Runs the startup sequence in a fixed order: app version check, silent sign-in, then optional
 * data preload. The first two steps stop at their first error and return it unchanged. Preload
 * failures that point to a lost session are logged as non-fatal, trigger logout and become a
 * UserNotAuthenticatedErrorWrapper, while other preload errors pass through. Every other path ends
 * in success.
 */
package com.valviren.mpp.domain.authentication.interactors

import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.authentication.usecases.AppDataSetupUseCase
import com.valviren.mpp.domain.authentication.usecases.AppUpdateCheckUseCase
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCase
import com.valviren.mpp.domain.core.errors.NetworkError
import com.valviren.mpp.domain.core.models.ApiFailure
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import logging.ErrorLogger
import app.core.model.CrashReportingProvider

internal class SplashInteractorImpl constructor(
    private val crashReportingProvider: CrashReportingProvider,
    private val appUpdateCheckUseCase: AppUpdateCheckUseCase,
    private val appDataSetupUseCase: AppDataSetupUseCase?,
    private val userManagementUseCase: UserManagementUseCase,
    private val logoutUseCase: LogoutUseCase
) : SplashInteractor {

    override suspend fun initialiseApp(appVersion: String?): ResultWrapper<Unit> {
        // The version is checked before sign-in, so an invalid version returns its error without
        // touching the session.
        when (val appVersionCheckResult = appUpdateCheckUseCase.isAppVersionValid(appVersion)) {
            is ResultWrapper.Error -> return appVersionCheckResult
            is ResultWrapper.Success -> Unit
        }

        when (val singInResult = userManagementUseCase.silentSignIn()) {
            is ResultWrapper.Error -> return singInResult
            is ResultWrapper.Success -> Unit
        }

        // The ApiFailure, UnauthorizedAccess and ResourceNotFound branches come before the general
        // Error branch because when takes the first matching case; ResourceNotFound is treated as
        // success.
        when (val dataPreloadResult = appDataSetupUseCase?.preLoadData()) {
            is ApiFailure -> {
                crashReportingProvider.logNonFatalEvent(null, dataPreloadResult.throwable)
                logoutUseCase.logout()
                return UserNotAuthenticatedErrorWrapper()
            }
            is NetworkError.UnauthorizedAccess -> {
                crashReportingProvider.logNonFatalEvent(null, dataPreloadResult.throwable)
                logoutUseCase.logout()
                return UserNotAuthenticatedErrorWrapper()
            }
            is NetworkError.ResourceNotFound -> return ResultWrapper.Success(Unit)
            is ResultWrapper.Error -> return dataPreloadResult
            is ResultWrapper.Success -> Unit
            // A null result means no AppDataSetupUseCase was injected, so the step is skipped with
            // a log entry.
            null -> {
                ErrorLogger.log("No app data setup provided => Skipping data setup step.", null, null)
            }
        }
        return ResultWrapper.Success(Unit)
    }
}
