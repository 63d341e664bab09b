/*
 * Logs a DBG_SCENE_BACKGROUND analytic with an empty payload, using the analytics repository from
 * the global Koin context.
 */
package app.sytarel.ui

import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.context.GlobalContext

private suspend fun logSceneBackground() {
    val repository = GlobalContext.get().get<AnalyticsRepository>()
    repository.logAnalytic("DBG_SCENE_BACKGROUND") { emptyMap<String, Any>() }
}
