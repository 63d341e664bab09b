package recording

import api.mapping.MapConvertible
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.context.GlobalContext

/**
 * Reports whether the device records from its front and back cameras at once, the flag that the
 * room scan's recorder is made with (no file declared it; TellaNoViewModel calls it). No file gives
 * the event's name: it is named after this function, and its property as the room scan's device
 * info event names the same flag.
 */
suspend fun reportRecorderSupport(isConcurrentCameraSupported: Boolean) {
    GlobalContext.get().get<AnalyticsRepository>().logAnalytic(
        "DBG_RECORDER_SUPPORT",
        MapConvertible { mapOf("is_concurrent_camera_supported" to isConcurrentCameraSupported) },
    )
}
