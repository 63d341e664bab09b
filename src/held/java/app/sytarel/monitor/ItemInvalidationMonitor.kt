/*
 * Listens to the reaction items from the analysis repository and keeps only those that carry an
 * invalidation request. For each request it logs the reason and passes that reason to requestSync
 * on the config repository. The pipeline runs on Dispatchers.Default inside the scope taken from
 * the app config. start and stop share one job field: start does nothing while that job is active,
 * and stop cancels the job and clears the field.
 */
package app.sytarel.monitor

import app.config.ConfigRepository
import app.contract.AnalysisRepository
import app.core.model.AppConfig
import app.logging3.logWorkerStartedWithJob
import app.logging3.logWorkerStarting
import app.worker.SytarelWorker
import app.worker.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class ItemInvalidationMonitor(
    private val configRepo: AnalysisRepository,
    private val adminUseCase: ConfigRepository,
    private val scopeProvider: AppConfig
    ) : SytarelWorker {
    /**
     * This is a getter, so the scope is read again on every start rather than fixed when the
     * object is built.
     */
    private val scope get() = scopeProvider.scope
    private var job: Job? = null

    override fun stop(reason: String) {
        job?.let {
            log("Stopping...  on $it.")
            it.cancel(reason)
        } ?: log("SKIPPING STOP. No active job found.")
        job = null
    }

    override fun start() {
        // A job that is completed or cancelled is not active, so start launches a fresh collection
        // in that case.
        if (job?.isActive == true) {
            log("SKIPPING START. Already running on $job.")
            return
        }

        logWorkerStarting()
        val newJob = configRepo
            .extractReactionItems()
            .map { it.invalidationRequest }
            .filterNotNull()
            .onEach {
                log("Received item invalidation request for ${it.reason}")
            }
            .onEach {
                // This call runs inside the collector, so a slow sync delays handling of the next
                // request.
                adminUseCase.requestSync(it.reason)
            }
            .flowOn(Dispatchers.Default)
            .launchIn(scope)
        logWorkerStartedWithJob(newJob)
        job = newJob
        // If the flow ends or fails on its own, this clears the job reference through the same
        // path as an explicit stop.
        newJob.invokeOnCompletion {
            stop("job completion")
        }
    }
}
