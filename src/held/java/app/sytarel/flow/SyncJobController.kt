/*
 * Owns at most one collecting job over the repository's reactions. start builds a flow from
 * observeReactions, runs its upstream work on Dispatchers.Default and launches it in the scope
 * supplied by ProctorScope. stop cancels that job with a reason and forgets it. The casts require
 * the constructor arguments to be SytarelResourceStore and ProctorScope.
 */
package app.sytarel.flow

import app.callbacks.EventCallback
import app.contract.AnalysisRepository
import app.contract.Contract
import app.core.model.AppConfig
import app.core.model.ProctorScope
import app.currency.CombinedFlow
import app.flow.SytarelResourceStore
import app.logging3.logWorkerStarting
import app.logging3.logWorkerStartedWithJob
import app.source.WorkerLog
import app.source.workerTag
import app.streams.TransformedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/** Starts and stops the [Job] that collects the reactions of [flowSource]. */
internal class SyncJobController(
    val scope: Contract,
    val flowSource: AnalysisRepository,
    val dispatcherProvider: AppConfig,
) : DropWhilePredicate {
    /**
     * Null before the first start and after stop. A job that finished on its own stays here until
     * stop or the next start replaces it.
     */
    var job: Job? = null

    override fun stop(reason: String) {
        job?.let { existingJob ->
            WorkerLog.log { "\uD83D\uDC15\u200D\uD83E\uDDBA|${workerTag(this)}| Stopping...  on $existingJob." }
            existingJob.cancel(reason)
        } ?: run {
            WorkerLog.log { "\uD83D\uDC15\u200D\uD83E\uDDBA|${workerTag(this)}| SKIPPING STOP. No active job found." }
        }
        // Cleared even when no job existed, so state is consistent whichever branch ran.
        job = null
    }

    override fun start() {
        val currentJob = job
        // Only an active job blocks a restart. A completed or cancelled job left in the field is
        // simply replaced.
        if (currentJob != null && currentJob.isActive) {
            WorkerLog.log { "\uD83D\uDC15\u200D\uD83E\uDDBA|${workerTag(this)}| SKIPPING START. Already running on $currentJob." }
            return
        }
        logWorkerStarting(this)

        // flowOn moves the combined flow's upstream work to Dispatchers.Default, while the
        // launching scope governs the terminal collection.
        val combinedSyncFlow = (flowSource as SytarelResourceStore).observeReactions().let { syncEventFlow ->
            CombinedFlow(TransformedFlow(syncEventFlow, 29), this, 12)
        }.flowOn(Dispatchers.Default)

        val newJob = combinedSyncFlow.launchIn((dispatcherProvider as ProctorScope).getScope())
        logWorkerStartedWithJob(this, newJob)
        job = newJob
        // The completion callback is attached after the job is stored, so it runs for any ending:
        // completion, failure or cancellation.
        newJob.invokeOnCompletion(EventCallback(this, 18))
    }
}
