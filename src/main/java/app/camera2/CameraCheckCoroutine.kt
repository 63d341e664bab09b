/*
 * Logs a DBG_CONCURRENT_CAMERA_CHECK analytics event carrying a FlagMap built from debugMode.
 */
package app.camera2

import app.core.crypto.Analytics
import app.dashboard.repository.AnalyticsRepositoryImpl
import app.header.FlagMap
import org.koin.core.context.GlobalContext

internal class CameraCheckCoroutine(
    private val debugMode: Boolean,
) {
    suspend fun run() {
        // Throws IllegalStateException when Koin has not started; the cast below throws when
        // another Analytics implementation is bound.
        val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        val analytics = koin.get<Analytics>()
        val flagMap = FlagMap(debugMode, 1)
        (analytics as AnalyticsRepositoryImpl).logAnalytic("DBG_CONCURRENT_CAMERA_CHECK", flagMap)
    }
}
