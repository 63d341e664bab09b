package com.valviren.mpp.domain.analytics.usecases

/**
 * Each method takes the connect code and suspends, returning COROUTINE_SUSPENDED or Unit.
 */
interface AnalyticsConnectLogger {
    suspend fun logConnectCodeCompleted(connectCode: String)

    suspend fun logConnectCodeFailure(connectCode: String, reason: String)

    suspend fun logConnectCodeValidated(connectCode: String, isValid: Boolean)
}
