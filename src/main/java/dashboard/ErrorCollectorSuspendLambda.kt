/*
 * Logs the error under the all-reports dashboard tag, wrapped in ResultWrapper.Error, then emits
 * ErrorState so the observer shows flipper page 3.
 */
package dashboard

import app.errors.ErrorLogger
import com.valviren.mpp.domain.core.models.ResultWrapper

suspend fun AllReportsDashboardViewModel.collectError(error: Throwable) {
    ErrorLogger.logError("[Dashboard-ALL REPORTS]", ResultWrapper.Error(error))
    stateFlow.emit(ErrorState.INSTANCE)
}
