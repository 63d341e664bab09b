/*
 * Declares one module-internal suspend call for logging an install referrer URL.
 */
package com.valviren.mpp.domain.analytics.usecases

internal interface AnalyticsInstallReferrerLogger {
    suspend fun logInstallRefererUrl(url: String)
}
