package storage

import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import app.filecache.FileCache
import app.permissions.ImageCaptureRequest
import app.image.ImageCaptureResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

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

    /** A new file's path in the pre-flight folder (under `type`, as [readFile] reads it), any old file of that name removed. */
    fun getFilePath(fileName: String, type: String?): Result<String> =
        client.prepareFile("$PFC_FOLDER/${type.orEmpty()}", fileName)

    /** Asks for the image of [request] and gives the stored response that answers it. */
    fun storedDataFlow(request: ImageCaptureRequest): Flow<ImageCaptureResponse> =
        flow<ImageCaptureResponse?> { StoredDataCollector(this@FileStore, request).collect(this) }.filterNotNull()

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
