/*
 * Contract for logging a screen view by class name and screen name.
 */
package com.valviren.mpp.domain.analytics.usecases

interface AnalyticsScreenViewLogger {

    suspend fun logScreenView(className: String, screenName: String)
}
