/*
 * Keeps the stored isStreamAnalysisEnabled flag in step with the test flow state and capture
 * eligibility. start combines the stored flag, the stored state and the eligibility flow, then
 * decides whether analysis should be on. It emits only when that decision differs from what is
 * stored. Each emission clears the preferences' resources and writes the new flag back. stop
 * cancels the pipeline and clears the job so start can run again.
 */
package app.sytarel.monitor

import app.capture.dispatch.MiscHelpers
import app.config.EventConfig
import app.contract.AppPreferences
import app.contract.ContractSource
import app.core.model.AppConfig
import app.face.result.ActionType
import app.logging3.logWorkerMessage
import app.logging3.logWorkerStartedWithJob
import app.logging3.logWorkerStarting
import app.source.AudioPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AnalysisCoordinator(
    private val repository: ContractSource,
    private val eventRepository: EventConfig,
    private val sytarelRepository: AppPreferences,
    private val scopeProvider: AppConfig
) :
    AudioPlayer {

    private var job: Job? = null

    override fun start() {
        if (job?.isActive == true) {
            MiscHelpers.logMessage(
                this,
                "SKIPPING START. Already running on $job."
            )
            return
        }

        logWorkerStarting(this)

        // Both derived flows collect observeState separately; distinctUntilChanged stops updates
        // to other state fields from re-running the evaluation.
        val analysisEnabledInFlow = repository.observeState()
            .map { it.isStreamAnalysisEnabled }
            .distinctUntilChanged()

        val state = repository.observeState()
            .map { it.state }
            .distinctUntilChanged()

        job = combineTransform(
            analysisEnabledInFlow,
            state,
            eventRepository.isEligibleForCapture().distinctUntilChanged()
        ) { isAnalysisCurrentlyEnabled, state, isSolvingItem ->
            logWorkerMessage(
                this@AnalysisCoordinator,
                "New data available -> Evaluating state=$state, " +
                        "isSolvingItem=${isSolvingItem.toString().uppercase()}, " +
                        "isAnalysisCurrentlyEnabled=${
                            isAnalysisCurrentlyEnabled.toString().uppercase()
                        }. "
            )

            // Analysis is on for MAIN_TEST_FLOW or LEAVE_TEST_OVERLAY only while an item is being
            // solved, and for CORRECT_CAMERA_VIOLATION whether or not one is; every other state
            // turns it off.
            val shouldEnableAnalysis = when {
                state == ActionType.MAIN_TEST_FLOW &&
                        isSolvingItem -> true

                state == ActionType.LEAVE_TEST_OVERLAY &&
                        isSolvingItem -> true

                state == ActionType.CORRECT_CAMERA_VIOLATION -> true

                else -> false
            }

            // The write in onEach feeds back through observeState. With state MAIN_TEST_FLOW,
            // solving true and stored false, true is emitted and stored. The flag flow then
            // delivers true, the next evaluation compares true with true, and nothing more is
            // emitted.
            if (shouldEnableAnalysis != isAnalysisCurrentlyEnabled) {
                logWorkerMessage(
                    this@AnalysisCoordinator,
                    "New value for isAnalysisEnabled=$shouldEnableAnalysis."
                )
                emit(shouldEnableAnalysis)
            }
        }.onEach { isAnalysisEnabled ->
                    MiscHelpers.logMessage(
                        this,
                        "Resetting analysis event history"
                    )
                        // Resources are cleared on every change, whether analysis is being turned
                        // on or off, before the new flag is written.
                        sytarelRepository.clearResources()
                sytarelRepository.updateState {
                    it.copy(
                        isStreamAnalysisEnabled = isAnalysisEnabled
                    )
                }
                flowOf(isAnalysisEnabled)
        }.flowOn(Dispatchers.Default)
            .launchIn(scopeProvider.scope)
            .also { currentJob ->
                logWorkerStartedWithJob(this, currentJob)
            }
        // Completion for any reason, including stop's own cancel, calls stop again. After an
        // explicit stop the field is already null, so that call only logs the skip message.
        job?.invokeOnCompletion { throwable ->
            stop(
                reason = throwable?.message ?: "Worker stopped gracefully."
            )
        }
    }

    override fun stop(reason: String) {
        val activeJob = job
        if (activeJob != null) {
            MiscHelpers.logMessage(
                this,
                "Stopping...  on $activeJob."
            )
            activeJob.cancel(reason)
        } else {
            MiscHelpers.logMessage(
                this,
                "SKIPPING STOP. No active job found."
            )
        }
        // Clearing the field means a later start is not blocked by the old job and builds a new
        // pipeline.
        job = null
    }
}
