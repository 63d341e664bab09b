/*
 * Loads the stored test data once, decodes it from JSON and emits a TestDataDTO, or emits null
 * when nothing is stored or loading fails. Every failure is logged as a non-fatal event on
 * source.scope.
 */
package app.exam.state

import com.valviren.kmp.exam.data.dtos.TestDataDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class TestDataFlowCollector(
    private val source: ExamStateSaver
) {
    suspend fun collect(collector: FlowCollector<TestDataDTO?>) {
        val crashReporting = source.scope
        try {
            // Only the first observed value is used. A missing value goes to the run branch below.
            source.keyValueStore.observe(ExamStateSaver.KEY_TEST_DATA_DTO)
                .firstOrNull()
                ?.let { jsonStateString ->
                    val testDataDTO = source.json.decodeFromString<TestDataDTO>(jsonStateString)
                    collector.emit(testDataDTO)
                }
                ?: run {
                    // A missing value is reported but not treated as an error, and the stored key
                    // is left in place.
                    crashReporting.logNonFatalEvent(null, Throwable("No test data found in local storage."))
                    collector.emit(null)
                }
        } catch (e: Throwable) {
            // Drop the stored test data when it cannot be loaded.
            source.keyValueStore.remove(ExamStateSaver.KEY_TEST_DATA_DTO)
            // Reached for any throwable in the block above, including a JSON decoding failure. The
            // collector still receives exactly one null.
            crashReporting.logNonFatalEvent(null, e)
            collector.emit(null)
        }
    }
}
