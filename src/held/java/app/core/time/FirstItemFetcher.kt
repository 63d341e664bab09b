/*
 * Suspends until a source flow, wrapped in MappedFlow, emits its first value, and returns that
 * value cast to GuidedTaskVisualData; kind picks which repository the source is cast to.
 */
package app.core.time

import app.core.crypto.StoredDataCleaner
import app.feature.result.MappedFlow
import app.sytarel.warning.GuidedTaskVisualData
import app.repository.StoredDataRepository
import app.storage2.ExamSessionRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class FirstItemFetcher(
    private val source: StoredDataCleaner,
    private val kind: Int,
) {
    // The number passed to MappedFlow picks which of its variants wraps the source flow.
    suspend fun fetchFirst(): GuidedTaskVisualData = when (kind) {
        0 -> {
            // Kind 0 needs the source to be an ExamSessionRepository, or this cast throws
            // ClassCastException.
            val session = MappedFlow((source as ExamSessionRepository).observeSessions(), 8).first()
            session as GuidedTaskVisualData
        }
        else -> {
            // filterNotNull makes first() wait past null states instead of taking a null.
            val schedule = MappedFlow((source as StoredDataRepository).state.filterNotNull(), 16).first()
            schedule as GuidedTaskVisualData
        }
    }
}
