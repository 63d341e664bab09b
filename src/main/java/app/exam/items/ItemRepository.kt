package app.exam.items

import app.core.crypto.Analytics
import app.core.model.CrashReportingProvider
import app.repository.AnswerState
import com.valviren.kmp.exam.data.dtos.items.LongReadingItemDTO
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Wraps session flows to follow a single exam item by its id.
 */
class ItemRepository(
    val repository: CrashReportingProvider,
    val analytics: Analytics,
    val itemStore: AnswerState,
) {
    /**
     * The questions of the sitting's current item that the sitting holds no response to yet, in their order, once the
     * repository's check (`ItemIdMatchAltCoroutine`, which no file called) finds it is this one (read as
     * `ExamItemUseCase.observeItem` reads its item, as the session has no `incompleteItems` or `offeredExams`; the held
     * `UnansweredItemsFilter`'s reading kind): empty once every question of the item is answered.
     */
    fun observeItem(itemId: String) = itemStore.observeSessions()
        .filter { session -> session.currentItem?.let { ItemIdMatchAltCoroutine(this, itemId)(it) } == true }
        .map { session ->
            val answeredIds = session.cachedResponses.map { it.questionId }
            (session.currentItem!!.item as LongReadingItemDTO).tasks.filter { it.id !in answeredIds }
        }
}
