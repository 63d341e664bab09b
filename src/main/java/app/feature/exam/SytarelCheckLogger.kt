/*
 * Logs the DBG_CHECK_IS_SYTAREL_SUCCESSFUL analytics event. Casting owner.analytics to
 * AnalyticsRepositoryImpl throws ClassCastException for any other implementation.
 */
package app.feature.exam

import app.photocheck.EventPropertiesProvider
import app.dashboard.repository.AnalyticsRepositoryImpl

class SytarelCheckLogger(
    private val owner: ExamSessionManager
) {
    suspend fun run() {
        (owner.analytics as AnalyticsRepositoryImpl).logAnalytic(
            "DBG_CHECK_IS_SYTAREL_SUCCESSFUL",
            EventPropertiesProvider(2),
        )
    }
}
