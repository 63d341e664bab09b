/*
 * Records a DBG_MISSING_CAPTURE_USECASE analytics event for a CameraFragment, with properties
 * built from the fixed value 21.
 */
package app.camera.capture

import app.photocheck.EventPropertiesProvider
import com.valviren.features.sytarel.camera.CameraFragment
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.context.GlobalContext

internal suspend fun CameraFragment.missingCaptureLog() {
    // Analytics repository from the global dependency container
    val repository = GlobalContext.get().get<AnalyticsRepository>()
    val properties = EventPropertiesProvider(21)
    repository.logAnalytic("DBG_MISSING_CAPTURE_USECASE", properties)
}
