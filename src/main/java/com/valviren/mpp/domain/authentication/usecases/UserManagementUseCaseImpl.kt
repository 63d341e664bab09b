/*
 * Signs users in and up by authenticating credentials through the authentication repository, then
 * loading the app's user record and reporting the outcome to analytics and crash reporting. Both
 * credential flows run the same sequence: authenticate, fetch attributes with a default fallback,
 * get or create the user, then log. If the user record cannot be obtained, the session is logged
 * out before the not-authenticated error is returned. Silent sign-in skips credentials and only
 * refreshes an already signed-in user's attributes.
 */
package com.valviren.mpp.domain.authentication.usecases

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.models.LoginMethod
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLogger
import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.authentication.models.AuthenticationType
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.authentication.repositories.AuthenticationRepository
import com.valviren.mpp.domain.authentication.repositories.UserAttributesProvider
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.User
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own beyond the injected collaborators, so each call is independent of
 * earlier ones.
 */
internal class UserManagementUseCaseImpl(
    private val userAttributesProvider: UserAttributesProvider,
    private val authLogger: AnalyticsLoginLogger,
    private val crashReportingProvider: CrashReportingProvider,
    private val authenticationRepository: AuthenticationRepository,
    private val logoutUseCase: LogoutUseCase,
    private val userRepository: UserRepository,
) : UserManagementUseCase {
    /**
     * error() throws IllegalStateException, so a new user whose type is UNKNOWN_AUTH_PROVIDER
     * would make the sign-up logging below throw out of the calling flow instead of returning a
     * ResultWrapper.
     */
    private fun toAnalyticsType(authenticationType: AuthenticationType): LoginMethod {
        return when (authenticationType) {
            AuthenticationType.FACEBOOK -> LoginMethod.FACEBOOK
            AuthenticationType.GOOGLE -> LoginMethod.GOOGLE
            AuthenticationType.MICROSOFT -> LoginMethod.MICROSOFT
            AuthenticationType.EMAIL -> LoginMethod.EMAIL_PASSWORD
            // Only a missing-email error carries this type; no signed-in user has it.
            AuthenticationType.UNKNOWN_AUTH_PROVIDER -> error("No login method for $authenticationType")
        }
    }

    override suspend fun authenticateUser(credentials: AuthenticationCredentials): ResultWrapper<User> {
        // The repository call runs on Dispatchers.Default; a repository Error is passed back
        // unchanged by the last branch, with no logout or analytics.
        return when (val userResult = withContext(Dispatchers.Default) {
            authenticationRepository.authenticateUser(credentials)
        }) {
            is ResultWrapper.Success -> {
                val untrackedUser = userResult.data
                // A failed attribute lookup never blocks sign-in: it is reported as a non-fatal
                // event and an empty UserAttributes() is used instead.
                val authAttributes = when (val attributes = userAttributesProvider.getUserAttributes()) {
                    is ResultWrapper.Error -> UserAttributes().also {
                        crashReportingProvider.logNonFatalEvent(null, attributes.throwable)
                    }
                    is ResultWrapper.Success -> attributes.data
                }

                // Get or create user
                val authenticatedUser = runCatching {
                    // runCatching plus getOrThrow turns both a failed result and a thrown
                    // exception into one failure case checked below.
                    userRepository.getOrCreateUser(
                        userDetails = untrackedUser,
                        userAttributes = authAttributes
                    ).getOrThrow()
                }

                // On failure the session is logged out first, then the failure is logged as
                // sign-up or sign-in by isNewUser, and the return exits the whole function from
                // inside the when branch.
                if (authenticatedUser.isFailure) {
                    logoutUseCase.logout()
                    if (untrackedUser.isNewUser) {
                        authLogger.logFailedSignUp(toAnalyticsType(untrackedUser.authenticationType))
                    } else {
                        authLogger.logFailedSignIn(false)
                    }
                    return UserNotAuthenticatedErrorWrapper()
                }

                val user = authenticatedUser.getOrThrow()

                // The user id is set on crash reporting before the analytics events, so later
                // reports carry it.
                crashReportingProvider.setUserId2(user.userId)
                /**
                 * Event Logger
                 */
                if (untrackedUser.isNewUser) {
                    authLogger.logSignUp(user, toAnalyticsType(untrackedUser.authenticationType))
                } else {
                    authLogger.logSignIn(user, false)
                }
                ResultWrapper.Success(user)
            }

            is ResultWrapper.Error -> userResult
        }
    }

    /**
     * Runs exactly the same steps as authenticateUser, including the repository's authenticateUser
     * call; whether an account is new depends only on the isNewUser flag the repository returns
     * and on getOrCreateUser.
     */
    override suspend fun createUser(credentials: AuthenticationCredentials): ResultWrapper<User> {
        return when (val userResult = withContext(Dispatchers.Default) {
            authenticationRepository.authenticateUser(credentials)
        }) {
            is ResultWrapper.Success -> {
                val untrackedUser = userResult.data
                val authAttributes = when (val attributes = userAttributesProvider.getUserAttributes()) {
                    is ResultWrapper.Error -> UserAttributes().also {
                        crashReportingProvider.logNonFatalEvent(null, attributes.throwable)
                    }
                    is ResultWrapper.Success -> attributes.data
                }

                // Get or create user
                val authenticatedUser = runCatching {
                    userRepository.getOrCreateUser(
                        userDetails = untrackedUser,
                        userAttributes = authAttributes
                    ).getOrThrow()
                }

                if (authenticatedUser.isFailure) {
                    logoutUseCase.logout()
                    if (untrackedUser.isNewUser) {
                        authLogger.logFailedSignUp(toAnalyticsType(untrackedUser.authenticationType))
                    } else {
                        authLogger.logFailedSignIn(false)
                    }
                    return UserNotAuthenticatedErrorWrapper()
                }

                val user = authenticatedUser.getOrThrow()

                crashReportingProvider.setUserId2(user.userId)
                /**
                 * Event Logger
                 */
                if (untrackedUser.isNewUser) {
                    authLogger.logSignUp(user, toAnalyticsType(untrackedUser.authenticationType))
                } else {
                    authLogger.logSignIn(user, false)
                }
                ResultWrapper.Success(user)
            }

            is ResultWrapper.Error -> userResult
        }
    }

    override suspend fun sendPasswordResetLink(resetEmail: String): ResultWrapper<Unit> {
        // Passes the address straight to the repository and returns its result as is.
        return authenticationRepository.sendResetPasswordForEmail(resetEmailAddress = resetEmail)
    }

    override suspend fun silentSignIn(): ResultWrapper<Unit> {
        // With no signed-in session, the error is returned without calling any other collaborator.
        return if (!authenticationRepository.isUserLoggedIn) {
             UserNotAuthenticatedErrorWrapper()
        } else {
            // Unlike the credential flows, a failed attribute lookup here is not reported and
            // silently falls back to empty attributes.
            val attrs = when (val attributes = userAttributesProvider.getUserAttributes()) {
                is ResultWrapper.Error -> {
                    UserAttributes()
                }

                is ResultWrapper.Success -> {
                    attributes.data
                }
            }
            // The returns inside the fold lambdas exit silentSignIn directly; on failure a
            // fallback Throwable is reported when the failure carries none, and the user is logged
            // out.
            userRepository.updateUser(userAttributes = attrs).fold(
                onFailure = {
                    authLogger.logFailedSignIn(true)
                    crashReportingProvider.logNonFatalEvent(
                        null,
                        it ?: Throwable("Unable to update user attributes.")
                    )
                    logoutUseCase.logout()
                    return UserNotAuthenticatedErrorWrapper()
                },
                onSuccess = {
                    crashReportingProvider.setUserId2(it.userId)
                    /**
                     * Event Logger
                     */
                    authLogger.logSignIn(it, true)

                    return ResultWrapper.Success(Unit)
                }
            )
        }
    }
}
