/*
 * Logs a data-flow error under the dashboard tag, then publishes EmptyCollector, which the
 * observer shows as flipper child 1.
 */
package app.dashboard.home

import app.errors.ErrorLogger
import com.valviren.mpp.domain.core.models.ResultWrapper

internal suspend fun DashboardViewModel.errorLogCoroutine(error: Throwable) {
    ErrorLogger.logError("[Dashboard-HOME]", ResultWrapper.Error(error))
    mutableResult.emit(EmptyCollector.INSTANCE)
}
