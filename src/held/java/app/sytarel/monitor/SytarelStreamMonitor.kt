/*
 * Watches the list of upload ids and, for each new list, follows the retrieved item for every id.
 * When any of those items is unsupported, it sets an interrupt state on the state store.
 * transformLatest cancels the combination for the previous id list as soon as a new list arrives.
 * Null results from retrieveItem are dropped, so a list is only emitted once every id has a
 * non-null item. The start and stop lifecycle matches the other monitors.
 */
package app.sytarel.monitor

import app.contract.Contract
import app.core.model.AppConfig
import app.face.result.InterruptType
import app.flow.SytarelStateStore
import app.logging3.logWorkerStartedWithJob
import app.logging3.logWorkerStarting
import app.worker.SytarelWorker
import app.worker.log
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

internal class SytarelStreamMonitor(
    private val stateSource: SytarelStateStore,
    private val repository: Contract,
    private val appConfig: AppConfig
    ) : SytarelWorker {
    private val scope get() = appConfig.scope
    private var job: Job? = null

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

        val newJob = repository
            .observeUploads()

            .distinctUntilChanged()
            .transformLatest {
                // The combined list keeps the order of the ids. It is emitted again each time any
                // single item flow produces a new value.
                emitAll(
                    combine(
                        it.map { id ->
                            repository
                                .retrieveItem(id)
                                .filterNotNull()
                        },
                    ) { staticPhotoResourceItems ->
                        staticPhotoResourceItems.toList()
                    }
                )
            }
            .onEach { staticPhotoResourceItems ->
                val isUnsupportedHardware = staticPhotoResourceItems
                    .any { !(it as StaticPhotoResourceDTO).supported }

                when {
                    // For example, one unsupported item gives INTERRUPT. Three items with at least
                    // one unsupported give SECTION_BREAK. If every item is supported, no state is
                    // set.
                    staticPhotoResourceItems.size == 1 && isUnsupportedHardware ->
                        stateSource.setState(InterruptType.INTERRUPT)
                    isUnsupportedHardware ->
                        stateSource.setState(InterruptType.SECTION_BREAK)
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(scope)
        logWorkerStartedWithJob(newJob)
        newJob.invokeOnCompletion {
            stop("job completion")
        }
        job = newJob
    }
}
