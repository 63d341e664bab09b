package app.sytarel.violation

import analytics3.EventLogger
import app.contract.Contract
import app.core.model.AppConfig
import app.logging3.logWorkerStarting
import app.logging3.logWorkerStartedWithJob
import app.sytarel.events.FaceOrientationDetected
import analytics.event.FaceWidthDetected
import analytics.event.MultipleFacesDetected
import analytics.event.NoFaceDetected
import analytics.event.PartialFaceDetected
import app.source.AudioPlayer
import com.valviren.kmp.sytarel.data.dtos.ViolationTypeDTO.FACE_ORIENTATION
import com.valviren.kmp.sytarel.data.dtos.ViolationTypeDTO.FACE_WIDTH
import com.valviren.kmp.sytarel.data.dtos.ViolationTypeDTO.MULTIPLE_FACES
import com.valviren.kmp.sytarel.data.dtos.ViolationTypeDTO.NO_FACE
import com.valviren.kmp.sytarel.data.dtos.ViolationTypeDTO.PARTIAL_FACE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Sends an analytics event for violations as they arrive from the contract, while it is started.
 */
class SytarelMonitor(
    private val logger: EventLogger,
    private val contract: Contract,
    private val appConfig: AppConfig
) : AudioPlayer {

    private var job: Job? = null

    /**
     * Safe to call while stopped; the job is always cleared, so a later start launches fresh.
     */
    override fun setSource(reason: String) {
        job?.let {
            logMessage("🐕‍🦺|${key<SytarelMonitor>()}| Stopping...  on $it.")
            it.cancel(reason)
        } ?: run {
            logMessage("🐕‍🦺|${key<SytarelMonitor>()}| SKIPPING STOP. No active job found.")
        }
        job = null
    }

    override fun start() {
        val currentJob = job
        // Only an active job blocks a restart; a completed or cancelled job left in place is
        // replaced.
        if (currentJob?.isActive == true) {
            logMessage("🐕‍🦺|${key<SytarelMonitor>()}| SKIPPING START. Already running on $currentJob.")
            return
        }
        logWorkerStarting<SytarelMonitor>()
        val job = contract.observeResults()
            .distinctUntilChangedBy { it.size }
            .onEach {
                // Only the first violation in each list is reported; an empty list sends nothing.
                val firstInViolations = it.firstOrNull()
                if (firstInViolations != null){
                    // The when is exhaustive over ViolationTypeDTO, so adding a type fails
                    // compilation here until it is mapped.
                    val event = when (firstInViolations.type) {
                        NO_FACE -> NoFaceDetected(firstInViolations.t, firstInViolations.url)
                        PARTIAL_FACE -> PartialFaceDetected(firstInViolations.t, firstInViolations.url,
                            firstInViolations.metadata.box)
                        MULTIPLE_FACES -> MultipleFacesDetected(firstInViolations.t, firstInViolations.url,
                            firstInViolations.metadata.box)
                        FACE_ORIENTATION -> FaceOrientationDetected(firstInViolations.t, firstInViolations.url,
                            firstInViolations.metadata.box)
                        FACE_WIDTH -> FaceWidthDetected(firstInViolations.t, firstInViolations.url,
                            firstInViolations.metadata.box)
                    }
                    "Triggering analytics for $event".logAnalytics<SytarelMonitor>("|📸| ")
                    logger.log(event)
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(appConfig.getScope())

        job.logWorkerStartedWithJob<SytarelMonitor>()
        this.job = job

        // The completion cause is non-null only when the job was cancelled or failed, so normal
        // completion logs nothing.
        job.invokeOnCompletion {
            it?.logWorkerCancelled<SytarelMonitor>(it)
        }
    }
}
