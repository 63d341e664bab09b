/*
 * Resolves the analytics repository from the global Koin context and logs one no-camera-permission
 * event.
 */
package app.camera.capture

import com.valviren.features.sytarel.camera.CameraFragment
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.context.GlobalContext
import app.photocheck.EventPropertiesProvider

internal class NoCameraPermissionLogger(private val frag: CameraFragment) {
    suspend fun log() {
        // GlobalContext.get throws if Koin has not been started.
        val repo = GlobalContext.get().get<AnalyticsRepository>()
        repo.logAnalytic("DBG_NO_CAMERA_PERMISSION", EventPropertiesProvider(20))
    }
}
