package app.header

import app.photocheck.EventPropertiesProvider
import scope.registry.ScopeRegistry
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.slf4j.helpers.m_2

// Logs a debug analytics event when a camera is added to the exam view.
suspend fun logCameraAddedCoroutine() {
    // Resolved from the root scope on each call rather than cached; a wrong holder type fails with
    // a cast exception.
    val analyticsRepository = (m_2.m().b as ScopeRegistry).rootScope
        .get(null, null, AnalyticsRepository::class) as AnalyticsRepository
    analyticsRepository.logAnalytic(
        "DBG_CAMERA_WILL_BE_ADDED",
        EventPropertiesProvider(1)
    )
}
