/*
 * Records login analytics events through the analytics repository. A successful sign-in or sign-up
 * first starts the repository's intermediaries for the user, sets the user identity, and stores
 * the user id and SIM country as constants, then logs its event. Failed attempts and password
 * recovery only log an event and leave identity untouched. Each payload is an anonymous object
 * whose success flag is fixed by which method was called.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.LoginMethod
import com.valviren.mpp.domain.analytics.models.LoginPasswordRecover
import com.valviren.mpp.domain.analytics.models.LoginSignIn
import com.valviren.mpp.domain.analytics.models.LoginSignUp
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.core.models.User
import com.valviren.mpp.domain.core.repositories.UserCountryProvider

class AnalyticsLoginLoggerImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val userCountryProvider: UserCountryProvider
) : AnalyticsLoginLogger {
    override suspend fun logSignIn(
        user: User,
        automatic: Boolean
    ) {
        // All setup calls finish before logAnalytic, so the repository already holds the user and
        // constants when LOG_SIGN_IN is sent.
        analyticsRepository.startIntermediaries(user)
        analyticsRepository.setUserIdentity(user.userId)
        analyticsRepository.setAnalyticConstant("pelican", user.userId)
        // A missing SIM country becomes an empty string, so SIM_Country is always set to a
        // non-null value.
        val simCountry = userCountryProvider.simCountryIso ?: ""
        analyticsRepository.setAnalyticConstant("SIM_Country", simCountry)
        // isSuccessful is always true on this path, while isAutomatic passes the caller's flag
        // through.
        analyticsRepository.logAnalytic("LOG_SIGN_IN", object : LoginSignIn {
            override val isSuccessful: Boolean
                get() = true
            override val isAutomatic: Boolean
                get() = automatic
        })
    }

    override suspend fun logSignUp(
        user: User,
        method: LoginMethod
    ) {
        analyticsRepository.startIntermediaries(user)
        analyticsRepository.setUserIdentity(user.userId)
        analyticsRepository.setAnalyticConstant("pelican", user.userId)
        // This is the same setup sequence as logSignIn; a change to one should be mirrored in the
        // other.
        val simCountry = userCountryProvider.simCountryIso ?: ""
        analyticsRepository.setAnalyticConstant("SIM_Country", simCountry)
        analyticsRepository.logAnalytic("LOG_SIGN_UP", object : LoginSignUp {
            override val method: LoginMethod
                get() = method
            override val isSuccessful: Boolean
                get() = true
        })
    }

    /**
     * A failed sign-up has no user, so no identity or constants are set, and the same LOG_SIGN_UP
     * event is sent with isSuccessful false.
     */
    override suspend fun logFailedSignUp(method: LoginMethod) {
        analyticsRepository.logAnalytic("LOG_SIGN_UP", object : LoginSignUp {
            override val method: LoginMethod
                get() = method
            override val isSuccessful: Boolean
                get() = false
        })
    }

    /**
     * This is the failure counterpart of logSignIn, reusing the LOG_SIGN_IN event with
     * isSuccessful false and no user setup.
     */
    override suspend fun logFailedSignIn(automatic: Boolean) {
        analyticsRepository.logAnalytic("LOG_SIGN_IN", object : LoginSignIn {
            override val isSuccessful: Boolean
                get() = false
            override val isAutomatic: Boolean
                get() = automatic
        })
    }

    override suspend fun logRecoverPassword() {
        // The payload has no properties, so the event name alone records that a recovery happened.
        analyticsRepository.logAnalytic("LOG_RECOVER_PASSWORD", object : LoginPasswordRecover {})
    }
}
