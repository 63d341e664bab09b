package app.download

import assetdownload.ExamAssetRequest
import kotlinx.coroutines.flow.FlowCollector

internal class AssetMapCollector(val downstream: FlowCollector<Result<*>>, val service: AssetDownloadService) :
    FlowCollector<List<ExamAssetRequest>> {
    /**
     * Results go downstream only after the whole list has been enqueued, so one failing request
     * cannot stop the rest of the batch.
     */
    override suspend fun emit(value: List<ExamAssetRequest>) {
        // Every request of the list is downloaded before any result is passed on
        val results = value.map { service.downloader.enqueueDownload(it) }
        results.forEach { downstream.emit(it) }
    }
}
