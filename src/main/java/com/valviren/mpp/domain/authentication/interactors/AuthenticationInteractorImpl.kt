/*
 * Signs a user in with email and password, Facebook, Google or Microsoft credentials, or creates
 * an email user, through the user management use case, then maps the result to an
 * AuthenticationState. Each public method follows the same order: authenticate or create, then run
 * attemptToSetupAppData on that result, then convert it with toAuthenticationState. A successful
 * sign-in can still end as an error if the app-data preload fails, and some preload failures also
 * log the user out. The Google client id comes straight from the repository.
 */
package com.valviren.mpp.domain.authentication.interactors

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.authentication.errors.EmailNotFoundErrorWrapper
import com.valviren.mpp.domain.authentication.errors.SignInEmailAlreadyInUseErrorWrapper
import com.valviren.mpp.domain.authentication.repositories.AuthenticationRepository
import com.valviren.mpp.domain.authentication.usecases.AppDataSetupUseCase
import com.valviren.mpp.domain.authentication.usecases.AuthenticationCredentials
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCase
import com.valviren.mpp.domain.core.errors.NetworkError
import com.valviren.mpp.domain.core.models.ApiFailure
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.User
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import logging.ErrorLogger

/**
 * appDataSetupUseCase may be null; in that case the preload step is skipped and the sign-in result
 * passes through unchanged.
 */
class AuthenticationInteractorImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val logoutUseCase: LogoutUseCase,
    private val appDataSetupUseCase: AppDataSetupUseCase?,
    private val authenticationRepository: AuthenticationRepository,
    private val userManagementUseCase: UserManagementUseCase
) : AuthenticationInteractor {

    /**
     * preLoadData is called only when setupResult is a Success; an Error input is returned as it
     * is, with no preload, logging or logout.
     */
    private suspend fun attemptToSetupAppData(setupResult: ResultWrapper<User>): ResultWrapper<User> {
        if (setupResult is ResultWrapper.Success) {
            // Kotlin's when takes the first branch that matches, so the ApiFailure,
            // UnauthorizedAccess and ResourceNotFound cases here come before the general
            // ResultWrapper.Error branch.
            when (val appDataSetupResult = appDataSetupUseCase?.preLoadData()) {
                is ApiFailure -> {
                    // The preload failure is reported as a non-fatal event, and logout runs before
                    // the failure is returned, so a sign-in that reached the server does not leave
                    // a session open.
                    crashReportingProvider.logNonFatalEvent(null, appDataSetupResult.throwable)
                    logoutUseCase.logout()
                    // The preload failure is returned in place of the user, so
                    // toAuthenticationState turns an accepted sign-in into an AuthenticationError.
                    return appDataSetupResult
                }

                is NetworkError.UnauthorizedAccess -> {
                    crashReportingProvider.logNonFatalEvent(null, appDataSetupResult.throwable)
                    logoutUseCase.logout()
                    return appDataSetupResult
                }

                is NetworkError.ResourceNotFound -> return setupResult
                is ResultWrapper.Error -> {
                    // Other preload errors are returned without crash logging or logout.
                    return appDataSetupResult
                }

                null -> {
                    // Only a log entry is written; control then falls through to return the
                    // original setupResult.
                    ErrorLogger.log("No app data setup provided => Skipping data setup step", null, null)
                }

                is ResultWrapper.Success -> {
                    // no-op: operation succeeded
                }
            }
        }

        return setupResult
    }

    override suspend fun authenticateWithEmail(email: String, password: String): AuthenticationState {
        val result = attemptToSetupAppData(
            userManagementUseCase.authenticateUser(
                AuthenticationCredentials.EmailPasswordCredentials(
                    email = email,
                    password = password
                )
            )
        ).toAuthenticationState()

        return result
    }

    override suspend fun authenticateWithFacebook(facebookToken: String): AuthenticationState {
        return attemptToSetupAppData(
            userManagementUseCase.authenticateUser(
                credentials = AuthenticationCredentials.FacebookCredentials(facebookToken = facebookToken)
            )
        ).toAuthenticationState()
    }

    override suspend fun authenticateWithGoogle(googleIdToken: String): AuthenticationState {
        return attemptToSetupAppData(
            userManagementUseCase.authenticateUser(
                credentials = AuthenticationCredentials.GoogleCredentials(googleIdToken = googleIdToken)
            )
        ).toAuthenticationState()
    }

    override suspend fun authenticateWithMicrosoft(email: String, isNewUser: Boolean, displayName: String): AuthenticationState {
        return attemptToSetupAppData(
            userManagementUseCase.authenticateUser(
                credentials = AuthenticationCredentials.MicrosoftCredentials(
                    email = email,
                    isNewUser = isNewUser,
                    displayName = displayName
                )
            )
        ).toAuthenticationState()
    }

    override val googleClientId: String
        get() = authenticationRepository.googleClientId

    override suspend fun createUserWithEmail(email: String, password: String): AuthenticationState {
        return attemptToSetupAppData(
            userManagementUseCase.createUser(
                credentials = AuthenticationCredentials.CreateEmailUserCredentials(
                    email = email,
                    password = password
                )
            )
        ).toAuthenticationState()
    }

    /**
     * The two wrapper error types are checked before the general ResultWrapper.Error branch so
     * they keep their specific states. For example, a SignInEmailAlreadyInUseErrorWrapper becomes
     * EmailAlreadyInUseError carrying the email that is already in use, and any other error
     * becomes an AuthenticationError holding its throwable.
     */
    private fun ResultWrapper<User>.toAuthenticationState(): AuthenticationState {
        return when (this) {
            is ResultWrapper.Success -> AuthenticationState.AuthenticationSucceeded(data)
            is SignInEmailAlreadyInUseErrorWrapper -> AuthenticationState.AuthenticationError.EmailAlreadyInUseError(
                emailAlreadyInUseException.emailInUse
            )

            is EmailNotFoundErrorWrapper -> AuthenticationState.AuthenticationError.EmailNotFoundError(
                exception.authType
            )

            is ResultWrapper.Error -> AuthenticationState.AuthenticationError(throwable)
        }
    }
}
