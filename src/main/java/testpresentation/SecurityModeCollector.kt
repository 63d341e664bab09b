/*
 * Reads the first security mode the interactor's flow yields, or null if the flow ends empty, and
 * emits it wrapped in SecurityModeState.
 */
package testpresentation

import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.firstOrNull

class SecurityModeCollector(private val viewModel: TestPresentationViewModel) : Any()
{
    suspend fun collect() : Unit
    {
        val status: SecurityMode? = viewModel.interactor.getSecurityMode().firstOrNull()
        viewModel.securityModeEvents.emit(SecurityModeState(status))
    }
}
