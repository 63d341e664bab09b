package app.camera2

import app.tellano.ClearStoredDataUseCase
import app.tellano.JourneyDurationRecorder
import app.tellano.TellaNoAttemptCreator
import app.tellano.TellaNoVideoUploader
import app.tellano.StartJourneyUseCase
import app.flow.sittings.FlowType
import com.valviren.kmp.tellano.domain.models.TellaNoAttemptData
import kotlin.time.Duration
import sytarel.analytics.events.JourneyRef

/**
 * Each method forwards to exactly one collaborator and returns its result unchanged; parameter
 * names do not describe the collaborator they forward to.
 */
internal class ResultRepository(
    private val localSource: StartJourneyUseCase,
    private val remoteSource: TellaNoAttemptCreator,
    private val store: JourneyDurationRecorder,
    private val cache: TellaNoVideoUploader,
    private val clock: ClearStoredDataUseCase
) {

    suspend fun saveItem(event: JourneyRef, instanceOrientation: String?) =
        store(event, instanceOrientation)

    suspend fun fetchBatch(now: FlowType) =
        localSource(now)

    suspend fun syncAll() =
        remoteSource()

    /**
     * The Duration argument is passed through as the third argument of uploadVideo.
     */
    suspend fun updateTimestamp(tocItem: String, capture1Key: String, isOblivionReplica: Duration) =
        cache.uploadVideo(tocItem, capture1Key, isOblivionReplica)

    /**
     * Runs ClearStoredDataUseCase, which despite the parameter name has nothing shown to do
     * with a clock.
     */
    suspend fun refresh() =
        clock()

    /** The attempt that [startNewAttempt] made, until the next one or its cancelling. */
    private var attempt: TellaNoAttemptData? = null

    /** Makes a recording attempt ([syncAll]) and keeps it, so that [cancelAttempt] can drop it. */
    suspend fun startNewAttempt(): Result<TellaNoAttemptData> =
        runCatching { syncAll() }.onSuccess { attempt = it }

    /** Drops the current attempt: the files kept for its videos are deleted. */
    suspend fun cancelAttempt() {
        val current = attempt ?: return
        attempt = null
        cache.deleteVideo(current.backRecordingData.filePath)
        current.frontRecordingData?.let { cache.deleteVideo(it.filePath) }
    }
}
