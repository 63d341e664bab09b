/*
 * Gives each ProctorScopeOwner registered in the global Koin container a CoroutineScope on
 * Dispatchers.Default with a SupervisorJob, and leaves owners that already have a scope alone.
 * Both values of kind follow the same steps and return the same Result.
 */
package app.core.time

import app.core.model.ProctorScope
import app.core.model.ProctorScopeOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ScopeCreator(
    private val kind: Int,
) : KoinComponent {
    /**
     * Both branches return the started global Koin, which throws if no Koin application was
     * started.
     */
    override fun getKoin(): Koin = when (kind) {
        0 -> GlobalContext.get()
        else -> GlobalContext.get()
    }

    fun createScopes(): Result<Unit> = when (kind) {
        0 -> {
            // Each owner is cast to ProctorScope, so an owner of another type throws
            // ClassCastException out of createScopes rather than becoming a failure Result.
            val owners = getKoin().getAll<ProctorScopeOwner>()
            owners.map {
                val proctorScope = it as ProctorScope
                // Only a null scope is replaced, so a second call keeps the scopes made by the
                // first call.
                if (proctorScope.scope == null) {
                    // With a SupervisorJob, one failed child coroutine does not cancel the other
                    // coroutines in the same scope.
                    proctorScope.scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
                }
                // Each mapped element is a success, so firstOrNull finds none and the chain ends
                // at Result.success(Unit). This also happens when no owners are registered.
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
            // Repeats the kind 0 steps exactly, so either kind gives the same scopes and the same
            // result.
            val owners = getKoin().getAll<ProctorScopeOwner>()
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
