/*
 * Downloads the exam assets for the active progress of observed sessions, in a coroutine started
 * by load and stopped by loadWith. Sessions are reduced to distinct non-null active progress
 * values, and each value is resolved to asset requests. Requests already downloaded are dropped,
 * and AssetMapCollector enqueues the rest. Every download result is recorded, and failures are
 * reported as non-fatal events.
 */
package app.download

import app.chunk.DownloadEnqueuer
import app.chunk.SytarelException
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import app.exam.content.SupportedItemChecker
import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.*
import logging.ErrorLogger
import app.core.network.TestEndReason
import app.repository.AnswerState
import app.repository.DownloadRepository

internal class AssetDownloadService(
    val dataSource: SupportedItemChecker,
    val downloader: DownloadEnqueuer,
    val assetStore: AnswerState,
    val notifier: CrashReportingProvider,
    val mapper: DownloadRepository,
    val settings: AppConfig,
) : AssetLoader {

    /**
     * Non-null only between load and loadWith; load checks it so that a second pipeline is not
     * started.
     */
    private var job: Job? = null

    override suspend fun load() {
        if (job?.isActive == true) {
            ErrorLogger.log("Asset Downloader Service is already running,", "DOWNLOAD", null)
            return
        }
        val pendingRequests = assetStore.observeSessions()
            .distinctUntilChangedBy(ActiveProgressSelector())
            .map { (it as TestDataDTO).activeProgress }
            .distinctUntilChanged()
            .filterNotNull()
            .transformLatest { emitAll(dataSource.resolveActiveAssetsToDownload(it)) }
            .map { requests -> requests.filterNot { mapper.isDownloaded(it) } }
        this.job = flow<Result<*>> { pendingRequests.collect(AssetMapCollector(this, this@AssetDownloadService)) }
            .onEach { mapper.record(it) }
            .filter { it.isFailure }
            .onEach { result ->
                val error = result.exceptionOrNull()!!
                if (error is SytarelException) {
                    notifier.logNonFatalEvent(null, error)
                } else {
                    notifier.logNonFatalEvent(null, error)
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(settings.getScope())
    }

    override suspend fun loadWith(reason: TestEndReason) {
        ErrorLogger.log("Stopping ${AssetDownloadService::class.simpleName}", null, null)
        // The reason name becomes the cancellation message. Clearing job lets a later load start
        // again.
        this.job?.cancel(reason.name)
        job = null
    }
}
