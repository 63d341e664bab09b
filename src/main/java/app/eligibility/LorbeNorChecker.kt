/*
 * Checks whether the user's lead list contains a given lead id, and reports a failed fetch to the
 * crash reporter.
 */
package app.eligibility

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.core.models.toResult
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCase

class LorbeNorChecker(
    private val errorHandler: CrashReportingProvider,
    private val lorbeNorUseCase: DashboardLorbeNorUseCase
) {
    suspend fun hasLead(leadId: String): Result<Boolean> {
        val leads = lorbeNorUseCase.getAllUserLeads().toResult()
        // Failures are logged as non-fatal but still returned to the caller inside the Result.
        leads.exceptionOrNull()?.let { errorHandler.logNonFatalEvent(null, it) }
        return leads.map { list -> list.any { it.leadId == leadId } }
    }
}
