package storage

import app.permissions.ImageCaptureRequest
import app.image.ImageCaptureResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class StoredDataCollector(
    private val repository: FileStore,
    private val request: ImageCaptureRequest,
) {
    /**
     * Suspends until one stored response matching this request is emitted, then forwards it and
     * returns; failed results are dropped, so the wait continues past them.
     */
    suspend fun collect(collector: FlowCollector<ImageCaptureResponse?>) {
        val matchingData = repository.storageEvents
            .map { result -> result.getOrNull() }
            .filter { response ->
                response != null && response.absolutePath == request.filePath
            }
            .take(1)

        // The request is published only after the response filter is set up, and once a camera collects the
        // requests (their flow keeps none for a later collector)
        repository.dataRequests.subscriptionCount.first { it > 0 }
        repository.dataRequests.emit(request)
        // Completes after the first match because of take(1).
        collector.emitAll(matchingData)
    }
}
