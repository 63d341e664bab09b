/*
 * Sends each share event to the analytics repository under a fixed event key, wrapping the
 * nullable channel in a small model object.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

class AnalyticsShareLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsShareLogger {

    /**
     * A null channel is passed on as null, not replaced.
     */
    override suspend fun logShareScore(channel: String?) {
        analyticsRepository.logAnalytic(
            "SHR_SHARE_SCORE", ShareScoreAnalytic(channel = channel)
        )
    }

    override suspend fun logShareCertificate(channel: String?) {
        analyticsRepository.logAnalytic(
            "SHR_SHARE_CERTIFICATE",
            ShareCertificateAnalytic(channel = channel)
        )
    }
}
