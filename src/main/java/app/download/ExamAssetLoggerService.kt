/*
 * Turns download session events into analytics events for exam assets. load starts one collection
 * of the event stream in the app config scope, and loadWith cancels it. Only chunks whose asset
 * request is an ExamAssetRequest are logged. They are logged as completed on success or failed on
 * failure, with the request's item, section, sitting, asset type and URL.
 */
package app.download

import analytics2.AssetAnalyticsLogger
import analytics2.DownloadCompletedAnalytic
import analytics2.DownloadFailedAnalytic
import assetdownload.ExamAssetRequest
import app.chunk.DownloadFailure
import app.chunk.DownloadSession
import app.chunk.SytarelSessionHandler as DownloadSuccess
import app.core.model.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.*
import logging.ErrorLogger
import app.core.network.TestEndReason

internal class ExamAssetLoggerService(
    val source: DownloadSession,
    val assetLoader: AssetAnalyticsLogger,
    val config: AppConfig
) : AssetLoader {

    /**
     * Holds the running collection; a finished or cancelled job lets load start a new one.
     */
    private var job: Job? = null

    override suspend fun load() {
        if (job?.isActive == true) {
            // The template prints the Job's own text followed by a period.
            ErrorLogger.log("ExamAssetLoggerService is running on $job.", null, null)
            return
        }

        this.job = source.events.onEach { chunk ->
            val request = chunk.dependency.assetRequest

            if (request is ExamAssetRequest) { // Only handle Exam assets
                // Chunks of any other type match no branch and are skipped.
                when (chunk) {
                    is DownloadSuccess -> {
                        assetLoader.logAssetEvent(
                            DownloadCompletedAnalytic(
                                itemId = request.itemId,
                                sectionId = request.sectionId,
                                sittingId = request.sittingId,
                                assetType = request.assetType,
                                url = request.url,
                            )
                        )
                    }

                    is DownloadFailure -> {
                        // A throwable without a message is logged with a fixed fallback text.
                        val error = chunk.throwable
                        assetLoader.logAssetEvent(
                            DownloadFailedAnalytic(
                                itemId = request.itemId,
                                sittingId = request.sittingId,
                                sectionId = request.sectionId,
                                errorMsg = error.message ?: "Failed to download asset",
                                assetType = request.assetType,
                                url = request.url,
                            )
                        )
                    }
                }
            }
        }.flowOn(Dispatchers.Default).launchIn(config.getScope())
    }

    override suspend fun loadWith(reason: TestEndReason) {
        // The stop message is logged only when a collection was started; job is cleared either
        // way.
        job?.let {
            ErrorLogger.log("Stopping ${ExamAssetLoggerService::class.simpleName}", null, null)
            it.cancel(reason.name)
        }
        job = null
    }
}
