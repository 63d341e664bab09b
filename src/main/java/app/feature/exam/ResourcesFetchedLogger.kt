package app.feature.exam

import app.photocheck.EventPropertiesProvider
import app.dashboard.repository.AnalyticsRepositoryImpl

class ResourcesFetchedLogger(
    private val dispatcher: ExamSessionManager
) {
    /**
     * Same cast as SytarelCheckLogger; any other analytics implementation makes this throw.
     */
    suspend fun run() {
        (dispatcher.analytics as AnalyticsRepositoryImpl).let {
            it.logAnalytic(
                "DBG_ALL_RESOURCES_FETCHED",
                EventPropertiesProvider(3),
            )
        }
    }
}
