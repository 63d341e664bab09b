package app.camera2

import app.journey.DurationEvent
import app.tellano.ClearStoredDataUseCase
import app.tellano.JourneyDurationRecorder
import app.tellano.TellaNoAttemptCreator
import app.tellano.TellaNoVideoUploader
import app.tellano.StartJourneyUseCase
import app.flow.sittings.FlowType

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

    suspend fun saveItem(event: DurationEvent, instanceOrientation: String) =
        store.recordDuration(event, instanceOrientation)

    suspend fun fetchBatch(now: FlowType) =
        localSource.startJourney(now)

    suspend fun syncAll() =
        remoteSource.createAttempt()

    /**
     * The Long argument is passed through as the third argument of uploadVideo.
     */
    suspend fun updateTimestamp(tocItem: String, capture1Key: String, isOblivionReplica: Long) =
        cache.uploadVideo(tocItem, capture1Key, isOblivionReplica)

    /**
     * Runs ClearStoredDataUseCase.clear, which despite the method name has nothing shown to do
     * with a timestamp.
     */
    suspend fun refresh() =
        clock.clear()
}
