/*
 * Caches the current journey in a state flow that sits in front of a persistent data source.
 * saveJourney writes to the source first and updates the cache only after the write succeeds.
 * journeyFlow loads stored data into the cache only when nothing is cached yet, then streams
 * non-null cached values. clearStoredData empties the cache before clearing storage, so collectors
 * stop getting values even if the clear fails.
 */
package tellano.journey

import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import app.core.model.CrashReportingProvider
import app.flow.sittings.FlowType
import app.journey.JourneyDataRepository
import co.touchlab.kermit.Logger
import com.valviren.kmp.tellano.domain.models.JourneyData
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.datetime.toKotlinInstant

class JourneyRepository(
    private val dataSource: JourneyDataRepository,
    private val logger: CrashReportingProvider,
) : StoredDataCleaner {

    private val journeyState = MutableStateFlow<JourneyData?>(null)

    /**
     * The id is a random UUID and the start time is epoch milliseconds in UTC.
     */
    suspend fun saveJourney(flowType: FlowType): JourneyData {
        val journeyId = UUID.randomUUID().toString()
        val startedAt = Clock.systemUTC().instant().toKotlinInstant().toEpochMilliseconds()
        val journeyData = JourneyData(journeyId, startedAt, flowType)
        dataSource.saveJourneyData(journeyData).onFailure {
            // The throw happens before the cache update, so a failed save leaves the cached
            // journey unchanged.
            throw IllegalStateException("Unable to save journey data")
        }
        journeyState.update { journeyData }

        return journeyData
    }

    fun journeyFlow(): Flow<JourneyData?> =
        flow {
            // Load the stored journey into the cached state only when nothing is cached yet
            if (journeyState.value == null) {
                val journeyData = flow<JourneyData> { app.journey.JourneyDataFlow(dataSource).collect(this) }
                journeyState.emitAll(journeyData)
            }
            // Nulls are filtered out, so a cleared cache emits nothing; because a state flow never
            // completes, this flow keeps running until its collector is cancelled.
            emitAll(journeyState.filterNotNull())
        }

    suspend fun observeJourney() = journeyFlow()
        .map { it }
        .catch { error -> Logger.d { "error getting journeyFlow $error" } }

    override suspend fun clearStoredData(sittingEvent: SittingEvent): Result<Unit> {
        // The cache is cleared before storage, so it stays null even when the storage clear fails.
        journeyState.emit(null)

        val result = runCatching { dataSource.clearJourneyData() }

        result.onFailure { exception ->
            logger.logException(Throwable("Failed to clear room scan data"))
        }

        // The failure is returned inside the Result, not thrown.
        return result
    }
}
