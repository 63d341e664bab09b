/*
 * Gathers asset download requests for the supported items recommended in the first emitted
 * session, then enqueues each one and tracks the resulting jobs. Each item's request flow
 * contributes only its first list, and those lists are concatenated in order. Enqueueing runs on
 * the Default dispatcher. Every job that starts is added to the download repository as a
 * non-blocking DOWNLOADING_ASSET entry and removed when it finishes.
 */
package app.asset.download

import app.chunk.DownloadEnqueuer
import app.core.model.CrashReportingProvider
import app.exam.content.SupportedItemChecker
import app.exam.model.AssetItem
import app.exam.model.ExamLoadingStep
import app.exam.model.JobReference
import app.repository.AnswerState
import app.repository.DownloadRepository
import assetdownload.ExamAssetRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class AssetDownloader(
    private val downloadQueue: DownloadRepository,
    private val assetFilter: SupportedItemChecker,
    private val examDataRepository: AnswerState,
    private val itemDownloader: DownloadEnqueuer,
    private val errorLogger: CrashReportingProvider
) {

    /**
     * Enqueues downloads for the assets of all supported pending items and registers each download job.
     */
    suspend fun downloadAssets() {
        // first() suspends until the sessions flow emits once.
        val activeTest = examDataRepository.observeSessions()
            .first()
        // A null activeProgress or recommendations reaches error() and throws
        // IllegalStateException; an empty list just enqueues nothing.
        return activeTest.activeProgress
            ?.recommendations
            ?.map { it.item }
            ?.filter { SupportedItemChecker.isSupported(it) }
            ?.map { getItems(it).first() }
            ?.fold(emptyList<ExamAssetRequest>()) { acc, examAssetRequests ->
                acc + examAssetRequests
            }
            ?.let { assetRequests ->
                withContext(Dispatchers.Default) {
                    // Failed enqueues are logged and dropped by getOrNull, so one failure does not
                    // stop the remaining requests.
                    assetRequests.mapNotNull { assetRequest ->
                        itemDownloader.enqueueDownload(
                            request = assetRequest
                        ).onFailure {
                            errorLogger.logNonFatalEvent(message = null, throwable = it)
                        }.getOrNull()
                    }
                        .forEach { job ->
                            val jobRef = JobReference(
                                type = ExamLoadingStep.DOWNLOADING_ASSET,
                                job = job,
                                isBlocking = false
                            )
                            downloadQueue.addJob(jobRef)
                            // Ties removal to job completion, so the repository holds an entry
                            // only until its job finishes.
                            job.invokeOnCompletion {
                                downloadQueue.removeJob(jobRef)
                            }
                        }
                }
            } ?: error(Throwable("No pending items exist => No assets to be loaded.").toString())
    }

    private suspend fun getItems(item: AssetItem): Flow<List<ExamAssetRequest>> = assetFilter.assetRequests(item)

}
