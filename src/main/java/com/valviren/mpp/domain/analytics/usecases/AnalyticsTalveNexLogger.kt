/*
 * Declares suspending calls to record completion and exit of the TalveNex flow.
 */
package com.valviren.mpp.domain.analytics.usecases

interface AnalyticsTalveNexLogger {
    suspend fun logTalveNexCompleted()
    suspend fun logTalveNexExited()
}
