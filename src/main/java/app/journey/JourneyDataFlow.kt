/*
 * Loads the stored journey data once and emits it to a collector, acting as a single-shot flow
 * source. It reads the first value stored under the repository's DATA_KEY and decodes it with the
 * repository's Json. On any failure, including a missing value, undecodable text or a throwing
 * emit, it removes the stored entry, logs the error and throws IllegalStateException.
 */
package app.journey

import app.journey.JourneyDataRepository.Companion.DATA_KEY
import com.valviren.kmp.tellano.domain.models.JourneyData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class JourneyDataFlow(
    private val repository: JourneyDataRepository,
) {
    suspend fun collect(collector: FlowCollector<JourneyData>) {
        try {
            val rawData = repository.storage.observe(DATA_KEY).firstOrNull()
            if (rawData != null) {
                val data = repository.json.decodeFromString(JourneyData.serializer(), rawData)
                collector.emit(data)
            } else {
                val exception = Throwable("No journey data found in local storage.")
                repository.logger.logNonFatalEvent(null, exception)
                // The surrounding catch also catches this throw, so a missing value is logged both
                // as a non-fatal event and as an exception before being rethrown.
                throw IllegalStateException(exception.toString())
            }
        } catch (throwable: Throwable) {
            // Stored data could not be loaded; clear it before failing.
            repository.storage.remove(DATA_KEY)
            repository.logger.logException(throwable)
            throw IllegalStateException(throwable.toString())
        }
    }
}
