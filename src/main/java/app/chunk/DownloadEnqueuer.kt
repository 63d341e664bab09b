package app.chunk

import app.core.crypto.AssessmentSessionFinished
import app.core.crypto.SessionResumedEvent
import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import assetdownload.Downloaded
import assetdownload.Downloading
import assetdownload.Error
import assetdownload.ExamAssetRequest
import assetdownload.ExamEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

internal class DownloadEnqueuer(
    private val store: AssetStore, val session: DownloadSession
) : StoredDataCleaner {

    /** The failed fetches' causes by asset token, until the asset is enqueued again (what [download] reports). */
    private val failures = ConcurrentHashMap<String, Throwable>()

    suspend fun enqueueDownload(request: ExamAssetRequest): Result<Job?> {
        // A failed presence check counts as absent, so the download still goes ahead.
        val isPresent = store.isAssetPresent(request).getOrNull() == true
        if (isPresent) return Result.success(null)

        val path = store.loadAssetFile(request)

        path.onFailure { return Result.failure(it) }

        val task = DownloadTask(request, path.getOrThrow())
        val tasks = session.tasks
        val token = task.assetRequest.token

        // Rejects a second download for the same token while the first is still listed.
        val isDownloading = tasks.value.any { existing -> existing.assetRequest.token == token }
        if (isDownloading) {
            val message = "Asset (token=$token) is already downloading."
            return Result.failure(SytarelException(message))
        }

        failures.remove(token)
        // The task is listed before launching so a concurrent call sees it as in flight.
        tasks.update { it + task }

        val job = flowOf(task)
            .onStart { }
            .map<DownloadTask, SytarelSessionBase> {
                // getOrThrow turns a failed Result into an exception so catch emits
                // DownloadFailure.
                session.fetcher.fetchAsset(task.token, task.filePath).getOrThrow()
                SytarelSessionHandler(task)
            }
            .catch { throwable ->
                failures[token] = throwable
                emit(DownloadFailure(throwable, task))
            }
            .onEach { event ->
                session.tasks.update { currentList -> currentList.filter { it.assetRequest.token != task.assetRequest.token } }
                // The task is removed before the event is emitted, so listeners can re-enqueue it
                // straight away.
                session.events.emit(event)
            }
            .flowOn(Dispatchers.Default)
            .launchIn(session.config.getScope())
        // The job runs in the config scope, not the caller's scope.
        return Result.success(job)
    }

    /**
     * The request's download as its statuses, which the item's template flow asks again on each change of
     * the session's tasks (written from that call): downloaded once the asset is present; the error when its
     * last fetch failed and it was not enqueued since; else downloading, enqueued unless listed when asked, or the
     * error when it cannot start.
     */
    fun download(request: ExamAssetRequest): Flow<ExamEvent> = flow {
        if (store.isAssetPresent(request).getOrNull() == true) {
            emit(Downloaded(request.token))
            return@flow
        }
        // Looked at before the failure, so a fetch listed now that ends while this ask goes on is not fetched again.
        val listed = session.tasks.value.any { it.assetRequest.token == request.token }
        failures[request.token]?.let {
            emit(Error(it, request.token))
            return@flow
        }
        emit(Downloading(request.token))
        if (!listed) enqueueDownload(request).onFailure { if (it !is SytarelException) emit(Error(it, request.token)) }
    }

    override suspend fun clearStoredData(event: SittingEvent): Result<Unit> {
        if (event is AssessmentSessionFinished)
            return store.listAssets()

        if (event == SessionResumedEvent.INSTANCE) return store.listAssets()

        // Any other SittingEvent throws instead of returning a failed Result.
        throw IllegalStateException("Event ($event) handling not implemented.")
    }

}
