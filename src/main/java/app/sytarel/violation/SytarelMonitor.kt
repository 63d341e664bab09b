/*
 * Watches the store's state and logs one analytics event each time the number of violation photos
 * changes. start launches a collection job in the app's scope, running on the Default dispatcher,
 * and keeps it in job. stop cancels that job and clears the field. start does nothing while a job
 * is active, so repeated calls don't stack collectors.
 */
package app.sytarel.violation

import analytics3.EventLogger
import app.contract.Contract
import app.core.model.AppConfig
import app.capture.dispatch.MiscHelpers
import app.flow.SytarelResourceStore
import app.logging3.logWorkerMessage
import app.logging3.logWorkerStarting
import app.logging3.logWorkerStartedWithJob
import app.logging3.logWorkerStopped
import analytics.event.FaceOrientation as FaceOrientationDetected
import analytics.event.FaceWidthDetected
import analytics.event.MultipleFacesDetected
import analytics.event.NoFaceDetected
import analytics.event.PartialFaceDetected
import app.source.AudioPlayer
import app.sytarel.photo.DradaNexType.FACE_ORIENTATION
import app.sytarel.photo.DradaNexType.FACE_WIDTH
import app.sytarel.photo.DradaNexType.MULTIPLE_FACES
import app.sytarel.photo.DradaNexType.NO_FACE
import app.sytarel.photo.DradaNexType.PARTIAL_FACE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SytarelMonitor(
    private val logger: EventLogger,
    private val contract: Contract,
    private val appConfig: AppConfig
) : AudioPlayer {

    /**
     * Null before the first start and after every stop.
     */
    private var job: Job? = null

    override fun stop(reason: String) {
        job?.let {
            MiscHelpers.logMessage("🐕‍🦺|", AudioPlayer.keyOf(this), "| Stopping...  on $it.")
            it.cancel(reason)
        } ?: run {
            MiscHelpers.logMessage("🐕‍🦺|", AudioPlayer.keyOf(this), "| SKIPPING STOP. No active job found.")
        }
        // Cleared even when nothing was running.
        job = null
    }

    override fun start() {
        val currentJob = job
        // A job that has finished or been cancelled is no longer active, so start launches a new
        // one in that case too.
        if (currentJob?.isActive == true) {
            MiscHelpers.logMessage("🐕‍🦺|", AudioPlayer.keyOf(this), "| SKIPPING START. Already running on $currentJob.")
            return
        }
        logWorkerStarting()
        // Requires contract to be a SytarelResourceStore. Only a change in the list's size gets
        // through, so replacing the list with a different one of the same length logs nothing.
        val job = (contract as SytarelResourceStore).observeState().map { it.violationPhotos }
            .distinctUntilChangedBy { it.size }
            .onEach {
                // The event always describes the first photo, whatever photo changed the count. An
                // empty list logs nothing.
                val firstInViolations = it.firstOrNull()
                if (firstInViolations != null){
                    // The when is exhaustive over DradaNexType, so adding a type fails
                    // compilation here until it is mapped.
                    val event = when (firstInViolations.violationType) {
                        // NO_FACE sends only the name and project; the other four types also pass
                        // the photo's metadata box.
                        NO_FACE -> NoFaceDetected(firstInViolations.name, firstInViolations.projectId)
                        PARTIAL_FACE -> PartialFaceDetected(firstInViolations.name, firstInViolations.projectId,
                            firstInViolations.metadata.box)
                        MULTIPLE_FACES -> MultipleFacesDetected(firstInViolations.name, firstInViolations.projectId,
                            firstInViolations.metadata.box)
                        FACE_ORIENTATION -> FaceOrientationDetected(firstInViolations.name, firstInViolations.projectId,
                            firstInViolations.metadata.box)
                        FACE_WIDTH -> FaceWidthDetected(firstInViolations.name, firstInViolations.projectId,
                            firstInViolations.metadata.box)
                    }
                    logWorkerMessage("Triggering analytics for $event", "|📸| ")
                    logger.log(event)
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(appConfig.getScope())

        logWorkerStartedWithJob(job)
        this.job = job

        // After normal completion the cause is null and nothing is logged; after cancellation or
        // failure the cause is logged.
        job.invokeOnCompletion {
            it?.let { logWorkerStopped(it) }
        }
    }
}
