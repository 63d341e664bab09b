package app.exam.items

import app.core.crypto.Analytics
import app.core.model.CrashReportingProvider
import app.exam.model.AnswerState
import app.storage2.ExamSessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

/**
 * Wraps session flows to follow a single exam item by its id.
 */
class ItemRepository(
    val repository: CrashReportingProvider,
    val analytics: Analytics,
    val itemStore: AnswerState,
) {
    fun observeItem(itemId: String): Flow<Any?> {
        // Emits while the current session still holds this itemId and completes once it no longer does.
        val examFlow = (itemStore as ExamSessionRepository).observeSessions()
            .map { session -> session?.incompleteItems }
            .takeWhile { items ->
                items?.any { it != null && it.item.id == itemId } == true
            }

        // Picks the first offered exam that is not closed; null when there are none or the session
        // is null.
        val offeredExamsFlow = itemStore.observeSessions()
            .map { it?.offeredExams }
            .map { offeredExams -> offeredExams?.firstOrNull { offeredExam -> !offeredExam.isClosed() } }

        // Emits only while examFlow still holds the item, so the combined flow completes with it.
        // The offered exam is combined in but not used in the result.
        return combine(examFlow, offeredExamsFlow) { items, offeredExam ->
            items?.firstOrNull { it != null && it.item.id == itemId }
        }
    }
}
