/*
 * Logs account deletion as one event, handing DeleteAccount itself to the repository rather than
 * building a new payload on each call.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.DeleteAccount
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

internal class AnalyticsDeleteAccountLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsDeleteAccountLogger {

    override suspend fun logDeleteAccount() {
        analyticsRepository.logAnalytic("PRF_DELETESELF", DeleteAccount)
    }

}
