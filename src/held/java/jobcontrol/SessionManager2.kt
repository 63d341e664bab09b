/*
 * Runs a long-lived coroutine that watches repository.observeReactions() through MappedFlow and
 * drops null values. For each remaining value it logs it and calls config.resetEventHistory() on
 * Dispatchers.Default. start and stop share activeJob: start launches only when there is no active
 * job, and stop cancels the job and clears the field.
 */
package jobcontrol

import app.contract.AnalysisRepository
import app.contract.AppPreferences
import app.feature.result.MappedFlow
import app.logging3.logWorkerStartedWithJob
import app.logging3.logWorkerStarting
import app.ixsafen.MultiActionFunction
import app.source.AudioPlayer
import app.source.logWorkerMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

/**
 * Worker that resets the event history whenever a UI feedback request is emitted.
 */
class SessionManager2(
    serviceScope: CoroutineScope,
    private val repository: AnalysisRepository,
    private val config: AppPreferences
) : AudioPlayer {

    private val scope: CoroutineScope = serviceScope
    private var activeJob: Job? = null

    override fun stop(reason: String) {
        activeJob?.also { it ->
            logWorkerMessage("Stopping...  on $it.")

            it.cancel(reason)
        } ?: run {
            logWorkerMessage("SKIPPING STOP. No active job found.")
        }

        // Cleared in both branches so the next start launches a new job.
        activeJob = null
    }

    override fun start() {
        val active = activeJob
        // A job that has finished or been cancelled but not cleared counts as not running, so
        // start launches a new one.
        if (active?.isActive == true) {
            logWorkerMessage("SKIPPING START. Already running on ${checkNotNull(activeJob)}.")

            return
        }

        logWorkerStarting(this)
        // The job runs in serviceScope plus a fresh SupervisorJob, which becomes its parent in
        // place of the scope's own Job, so stop is what cancels it.
        activeJob = MappedFlow(repository.observeReactions(), 17)
            .filterNotNull()
            .onEach {
                logWorkerMessage("Using UI Feedback request ($it) to reset event history")
            }
            .onEach { config.resetEventHistory() }
            .flowOn(Dispatchers.Default)
            .launchIn(scope = scope + SupervisorJob())
            .also {
                logWorkerStartedWithJob(this, it)
            }

        activeJob?.invokeOnCompletion(MultiActionFunction(this, 23))
    }
}
