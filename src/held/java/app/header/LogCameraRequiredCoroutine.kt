package app.header

import scope.registry.ScopeRegistry
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.slf4j.helpers.m_2

// Logs a debug analytics event telling whether a camera is required.
suspend fun logCameraRequiredCoroutine(cameraRequired: Boolean) {
    // The repository comes from the root scope, so the event does not depend on any fragment
    // lifecycle; the cast throws if the holder is not a ScopeRegistry.
    val analyticsRepository = (m_2.m().b as ScopeRegistry).rootScope
        .get(null, null, AnalyticsRepository::class) as AnalyticsRepository
    analyticsRepository.logAnalytic(
        "DBG_CAMERA_IS_REQUIRED",
        CameraRequiredProperties(cameraRequired, 0)
    )
}
