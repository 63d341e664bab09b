/*
 * Declares one suspend call for logging an account deletion.
 */
package com.valviren.mpp.domain.analytics.usecases

interface AnalyticsDeleteAccountLogger {
    suspend fun logDeleteAccount()
}
