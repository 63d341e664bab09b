/*
 * Records sharing a score or a certificate, each with an optional channel.
 */
package com.valviren.mpp.domain.analytics.usecases

interface AnalyticsShareLogger {
    suspend fun logShareScore(channel: String?)
    suspend fun logShareCertificate(channel: String?)
}
