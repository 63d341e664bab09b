package app.core.model

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 *
 * A scope owner that allows a process to be launched safely.
 */
class ProctorScope(val errorHandler: CrashReportingProvider) : ProctorScopeOwner, AppConfig {
    @get:JvmName("getScopeOrNull")
    var scope: CoroutineScope? = null

    override fun getScope(): CoroutineScope {
        return scope ?: throw IllegalStateException(
            "Attempted to use sytarel scope before it was initialised!"
        )
    }

    /**
     * This will allow a function to be launched within the managed scope's context.
     * Any exceptions raised are returned as a failed result.
     */
    suspend fun runProctored(
        function: suspend CoroutineScope.() -> Any?
    ): Result<Any?> {
        // A scope that was never set and a cancelled scope are both reported as a failed result
        // instead of throwing.
        return if (scope == null || scope?.isActive == false) {
            Result.failure(Throwable("Sytarel scope is inactive or null"))
        } else {
            val deferred = CompletableDeferred<Result<Any?>>()
            // The block runs in the managed scope, not the caller's, and the caller waits with
            // join until it finishes.
            scope!!.launch {
                try {
                    deferred.complete(Result.success(function.invoke(this)))
                } catch (e: CancellationException) {
                    deferred.complete(Result.failure(Throwable("Scope was cancelled", e)))
                } catch (e: Throwable) {
                    deferred.complete(Result.failure(e))
                }
            }.join()

            return deferred.await()
        }
    }
}
