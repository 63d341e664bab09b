/*
 * Declares login logging: successful sign-up and sign-in take the User, the failure variants take
 * only the method or the automatic flag, and password recovery takes no arguments.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.LoginMethod
import com.valviren.mpp.domain.core.models.User

interface AnalyticsLoginLogger {
    suspend fun logSignUp(user: User, method: LoginMethod)
    suspend fun logFailedSignUp(method: LoginMethod)
    suspend fun logSignIn(user: User, automatic: Boolean)
    suspend fun logFailedSignIn(automatic: Boolean)
    suspend fun logRecoverPassword()
}
