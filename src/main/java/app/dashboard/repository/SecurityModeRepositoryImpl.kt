/*
 * Keeps the current security mode in memory as a state flow that starts unset (null). Setting
 * emits the new mode. Clearing resets it to null on session resumed, assessment finished, area
 * collapsed or session ended, and any other event throws.
 */
package app.dashboard.repository

import app.core.crypto.AreaStateCollapsedEvent
import app.core.crypto.AssessmentSessionFinished
import app.core.crypto.SessionEndedEvent
import app.core.crypto.SessionResumedEvent
import app.core.crypto.SittingEvent
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SecurityModeRepositoryImpl : SecurityModeRepository {
    private val securityModeFlow =
        MutableStateFlow<SecurityMode?>(null)

    // The unset mode (null) is given too, as the first commit's flow gives it: its readers' firstOrNull() take it as none stored.
    @Suppress("UNCHECKED_CAST")
    override fun getSecurityMode(): Flow<SecurityMode> =
        securityModeFlow as Flow<SecurityMode>

    override suspend fun setSecurityMode(securityMode: SecurityMode): Result<Unit> {
        // A state flow drops an emit equal to its current value, so collectors never see a repeat.
        securityModeFlow.emit(securityMode)
        return Result.success(Unit)
    }

    override suspend fun clearStoredData(event: SittingEvent): Result<Unit> {
        when (event) {
            // Singleton events are matched by equality with INSTANCE, while
            // AssessmentSessionFinished is matched by type, so any instance of it clears the mode.
            SessionResumedEvent.INSTANCE -> securityModeFlow.emit(null)
            is AssessmentSessionFinished -> securityModeFlow.emit(null)
            AreaStateCollapsedEvent.INSTANCE -> securityModeFlow.emit(null)
            SessionEndedEvent.INSTANCE -> securityModeFlow.emit(null)
            else -> throw IllegalStateException("Event ($event) handling not implemented.")
        }
        return Result.success(Unit)
    }
}
