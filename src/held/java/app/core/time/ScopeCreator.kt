package app.core.time

import app.core.model.ProctorScope
import app.core.model.ProctorScopeOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.slf4j.helpers.m_2

class ScopeCreator(
    private val kind: Int,
) : Ws.a_2 {
    override fun o(): O1.b_2 = when (kind) {
        0 -> m_2.m()
        else -> m_2.m()
    }

    /**
     * Every owner gets a scope only if it has none yet, so calling this twice keeps existing
     * scopes. Each mapped result is a success, so this returns success unless a cast throws.
     */
    fun createScopes(): Result<Unit> = when (kind) {
        0 -> {
            val registry = m_2.m().b as ft.a_2
            val owners = registry.d.b(ProctorScopeOwner::class)
            owners.map {
                val proctorScope = it as ProctorScope
                if (proctorScope.scope == null) {
                    // SupervisorJob keeps one failing child coroutine from cancelling its siblings
                    // in the same scope.
                    proctorScope.scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
                }
                Result.success(Unit)
            }.firstOrNull { it.isFailure }
                ?.let {
                    Result.failure<Unit>(
                        it.exceptionOrNull()
                            ?: Exception("An error occurred while creating the scopes for the exam")
                    )
                }
                ?: Result.success(Unit)
        }
        else -> {
            val registry = m_2.m().b as ft.a_2
            val owners = registry.d.b(ProctorScopeOwner::class)
            owners.map {
                val proctorScope = it as ProctorScope
                if (proctorScope.scope == null) {
                    proctorScope.scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
                }
                Result.success(Unit)
            }.firstOrNull { it.isFailure }
                ?.let {
                    Result.failure<Unit>(
                        it.exceptionOrNull()
                            ?: Exception("An error occurred while creating the scopes for the exam")
                    )
                }
                ?: Result.success(Unit)
        }
    }
}
