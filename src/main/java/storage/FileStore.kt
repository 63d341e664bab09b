package storage

import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import app.filecache.FileCache
import app.permissions.ImageCaptureRequest
import app.image.ImageCaptureResponse
import kotlinx.coroutines.flow.MutableSharedFlow

class FileStore(
    private val client: FileCache
) : StoredDataCleaner {

    /**
     * Both flows have no replay, so an emission with no active collector is lost.
     */
    val dataRequests = MutableSharedFlow<ImageCaptureRequest>()
    val storageEvents = MutableSharedFlow<Result<ImageCaptureResponse>>()

    suspend fun readFile(dto: String, type: String?): Result<ByteArray> {
        // A null type reads from a path ending in "pfc-file/".
        val fileType = "$PFC_FOLDER/${type.orEmpty()}"
        // FileCache reads the file as UTF-8 text; the bytes are that text's.
        return client.readText(fileType, dto).map { it.toByteArray() }
    }

    suspend fun publish(response: Result<ImageCaptureResponse>): Result<ImageCaptureResponse> {
        // Suspends until current subscribers accept the event.
        storageEvents.emit(response)
        return response
    }

    override suspend fun clearStoredData(sittingEvent: SittingEvent): Result<Unit> {
        // Deletes the whole folder whatever the sitting event.
        return client.closeAndDelete(PFC_FOLDER)
    }

    companion object {
        private const val PFC_FOLDER = "pfc-file"
    }
}
