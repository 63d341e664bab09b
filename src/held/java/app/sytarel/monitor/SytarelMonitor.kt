/*
 * Keeps the state's active configuration list and its history durations in step with the current
 * action type and full-screen flag. Two deduplicated projections of the state are combined. On
 * each change the block reads one snapshot of all grouped configs, filters it according to the
 * action, and merges durations through SytarelConfigs. It then writes both results back in a
 * single updateState call. The lifecycle works like the other workers: start is skipped while the
 * job is active, and completion routes to stop.
 */
package app.sytarel.monitor

import app.contract.ContractSource
import app.core.model.AppConfig
import app.delay.DurationUnit
import app.face.result.ActionType
import app.face.result.ExcludedConfig
import app.feature.review.SytarelConfigs
import app.logging3.logWorkerStartedWithJob
import app.logging3.logWorkerStarting
import app.timing.toDuration
import app.worker.log
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

internal class SytarelMonitor(
    private val configRepo: ContractSource,
    private val supportChecker: SytarelConfigs,
    private val scopeProvider: AppConfig
    ) : ConfigSelectionWorker {
    private val scope get() = scopeProvider.scope
    private var job: Job? = null
    companion object {
        /**
         * A one-second interval that is passed to mergeConfigs only for CORRECT_CAMERA_VIOLATION;
         * every other action passes null.
         */
        private val SAMPLE_INTERVAL = 1.toDuration(DurationUnit.SECONDS)
    }
    override fun stop(reason: String) {
        job?.let {
            log("Stopping...  on $it.")
            it.cancel(reason)
        } ?: log("SKIPPING STOP. No active job found.")
        job = null
    }

    override fun start() {
        if (job?.isActive == true) {
            log("SKIPPING START. Already running on $job.")
            return
        }

        logWorkerStarting()

        // distinctUntilChanged stops state emissions that leave actionType unchanged from
        // re-running the selection.
        val scopeStopFlow = configRepo
            .observeState()
            .map { it.actionType }
            .distinctUntilChanged()

        val scopeStartFlow = configRepo.observeState()
            .map { it.isFullScreen }
            .distinctUntilChanged()

        // combine waits until both projections have emitted once. After that it re-runs the block
        // whenever either one changes, pairing the new value with the latest value of the other.
        val newJob = combine(scopeStopFlow, scopeStartFlow) { action, isFullScreen ->

            val availableConfigs = configRepo
                .observeState()
                .map { it.groupedConfigs.flatMap { c -> c.getConfigs() } }
                .first()

            // Drops excluded and audio-violation configs
            val filterConfigs = { configs :List<SecurityFeatureConfiguration> ->
                    configs.filterNot { c ->
                        c is ExcludedConfig || c is SecurityFeatureConfiguration.PreventAudioViolationsConfig
                    }
            }

            // For example, MAIN_TEST_FLOW with full screen keeps every config. MAIN_TEST_FLOW
            // without full screen, and any other action, drops excluded and audio-violation
            // configs. CORRECT_CAMERA_VIOLATION also drops OutOfAppConfig.
            val filteredConfigs = when(action) {
                ActionType.MAIN_TEST_FLOW ->
                    if (isFullScreen) availableConfigs else filterConfigs(availableConfigs)
                ActionType.CORRECT_CAMERA_VIOLATION ->
                    filterConfigs(availableConfigs.filterNot { it is SecurityFeatureConfiguration.OutOfAppConfig })
                else -> filterConfigs(availableConfigs)
            }

            // Only the camera-violation case merges the filtered list; the other cases merge the
            // unfiltered snapshot. getOrThrow rethrows a failure, which ends the combined flow and
            // with it the job.
            val activeConfigurationOverrides = when(action) {
                ActionType.CORRECT_CAMERA_VIOLATION -> {
                    with(supportChecker) {
                        mergeConfigs(
                            filteredConfigs,
                            SAMPLE_INTERVAL,
                        ).getOrThrow()
                    }
                }
                else -> {
                    with(supportChecker) {
                        mergeConfigs(availableConfigs, null).getOrThrow()
                    }
                }
            }

            log("Selecting new active configs ${filteredConfigs.map { it::class.simpleName }}")

            // isDifferentData is true only when both the duration values and the config list
            // differ from the current state. Otherwise the same state instance is returned
            // unchanged.
            configRepo.updateState {
                val isDifferentData = this.historyAnalysisDuration.values != activeConfigurationOverrides.values &&
                        this.activeConfigurationConfigs != filteredConfigs
                configRepo.logStateChange("New historical data is considered... isDifferentData=$isDifferentData")
                if(isDifferentData) {
                    this.copy(
                        historyAnalysisDuration = activeConfigurationOverrides,
                        activeConfigurationConfigs = filteredConfigs
                    )
                } else this
            }
        }
            .flowOn(Dispatchers.Default)
            .launchIn(scope)
        logWorkerStartedWithJob(newJob)
        job = newJob
        newJob.invokeOnCompletion {
            stop("job completion")
        }
        job = newJob
    }

}
