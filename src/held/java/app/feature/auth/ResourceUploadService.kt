/*
 * Runs one worker that collects upload requests from the resource store and hands each to
 * ResourceUploadJob inside its own coroutineScope. start launches the collection on
 * Dispatchers.Default within the proctor scope and ignores calls made while the job is active.
 * stop cancels the job, and the completion handler clears activeJob. The public constructor
 * properties are read by the upload job functions rather than by this class.
 */
package app.feature.auth

import analytics3.EventLogger
import app.config.ConfigProvider
import app.core.model.CrashReportingProvider
import app.core.model.ProctorScope
import app.core.model.UserIdProvider
import app.flow.SytarelResourceStore
import app.logging3.logWorkerStarting
import app.logging3.logWorkerStartedWithJob
import app.source.AudioPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Worker that uploads the resources queued in the resource store and
 * records the outcome of each upload.
 */
internal class ResourceUploadService internal constructor(
    val uploadApi: ConfigProvider,
    val userRepository: UserIdProvider,
    val eventStore: SytarelResourceStore,
    val useCase: EventLogger,
    private val config: CrashReportingProvider,
    private val dispatcher: ProctorScope,
) : AudioPlayer {
    /**
     * Set by start, and cleared by stop and by the completion handler.
     */
    private var activeJob: Job? = null

    override fun start() {
        if (activeJob?.isActive == true) {
            logStatus("SKIPPING START. Already running on ${activeJob!!}.")
            return
        }

        logWorkerStarting()
        val uploadRequests = eventStore.uploadRequests
        val job = uploadRequests
            .onEach { uploadRequest ->
                coroutineScope {
                    ResourceUploadJob(
                        owner = this@ResourceUploadService,
                        uploadRequest = uploadRequest,
                    )
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(dispatcher.scope)
        logWorkerStartedWithJob(job)
        activeJob = job

        // Runs on normal completion, failure or cancellation, so a later start can launch a new
        // job.
        job.invokeOnCompletion {
            logStopped()
            activeJob = null
        }
    }

    override fun stop(reason: String) {
        val job = activeJob
        if (job != null) {
            logStatus("Stopping...  on $job.")
            job.cancel(reason)
        } else {
            logStatus("SKIPPING STOP. No active job found.")
        }

        // Cleared right away, so a later start does not depend on the completion handler having
        // run.
        activeJob = null
    }
}
