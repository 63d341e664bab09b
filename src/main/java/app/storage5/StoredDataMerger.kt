package app.storage5

import app.core.crypto.AssessmentSessionFinished
import app.core.crypto.StoredDataCleaner

class StoredDataMerger(
    val first: StoredDataCleaner,
    val second: StoredDataCleaner
) {

    suspend fun mergeStoredData(event: AssessmentSessionFinished): Result<Unit> {
        // Both cleaners always run, even if the first fails, so one failure never skips clearing
        // the other store.
        val results = listOf(first, second).map { it.clearStoredData(event) }
        // The last failure wins; without a failure the first result is returned
        return results.reduce { acc, result -> if (result.isFailure) result else acc }
    }
}
