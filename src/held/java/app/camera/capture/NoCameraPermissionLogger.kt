package app.camera.capture

import com.valviren.features.sytarel.camera.CameraFragment
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.slf4j.helpers.m_2
import app.photocheck.EventPropertiesProvider

class NoCameraPermissionLogger(private val frag: CameraFragment) {
    suspend fun log() {
        // Pulls the analytics repository from the global container; the casts throw if the
        // container holds another type.
        val repo = (m_2.m().b as ft.a_2).d.a(null, null, AnalyticsRepository::class) as AnalyticsRepository
        repo.logAnalytic("DBG_NO_CAMERA_PERMISSION", EventPropertiesProvider(20))
    }
}
