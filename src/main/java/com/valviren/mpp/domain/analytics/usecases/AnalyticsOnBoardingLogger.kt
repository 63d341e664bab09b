/*
 * Declares one suspending call for recording that onboarding was exited.
 */
package com.valviren.mpp.domain.analytics.usecases

interface AnalyticsOnBoardingLogger {
    suspend fun logOnBoardingExited()
}
