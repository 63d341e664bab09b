package app.core.model

import app.feature.auth.LogFlushJob
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the block, reporting any failure to the proctor's error handler instead of propagating it.
 */
class SafeBlockRunner(
    private val block: LogFlushJob,
    private val proctor: ProctorScope
) {
    suspend fun run(scope: CoroutineScope) {
        proctor.errorHandler.run {
            // Cancellation is reported rather than rethrown, so the caller continues after this
            // block is cancelled.
            try {
                block.invoke(scope)
            } catch (e: CancellationException) {
                this.report(e)
            } catch (e: Throwable) {
                this.report(e)
            }
        }
    }
}
