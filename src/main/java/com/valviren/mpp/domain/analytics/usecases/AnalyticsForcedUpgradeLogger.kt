/*
 * Declares suspend calls for logging a forced upgrade being completed or exited.
 */
package com.valviren.mpp.domain.analytics.usecases

interface AnalyticsForcedUpgradeLogger {
    suspend fun logForcedUpgradeCompleted()
    suspend fun logForcedUpgradeExited()
}
