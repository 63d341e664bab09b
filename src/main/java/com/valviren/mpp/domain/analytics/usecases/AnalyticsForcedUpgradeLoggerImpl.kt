/*
 * Logs the two outcomes of a forced upgrade as separate events, each with a fresh anonymous
 * payload that overrides no members.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.ForcedUpgradeCompleted
import com.valviren.mpp.domain.analytics.models.ForcedUpgradeExited
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

internal class AnalyticsForcedUpgradeLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsForcedUpgradeLogger {

    override suspend fun logForcedUpgradeCompleted() {
        // Everything in this payload comes from ForcedUpgradeCompleted's own declarations, because
        // the object expression adds nothing.
        analyticsRepository.logAnalytic(
            analyticName = "FUG_UPGRADED",
            analytic = object : ForcedUpgradeCompleted {})
    }

    override suspend fun logForcedUpgradeExited() {
        analyticsRepository.logAnalytic(
            analyticName = "FUG_EXITED",
            analytic = object : ForcedUpgradeExited {})
    }

}
