package app.flow.items

import app.core.model.CrashReportingProvider
import app.repository.AnswerState
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.items.HaveAChatItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeChatTextTaskDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The have-a-chat item's answers as the sitting holds them (written from its callers, no file declared it:
 * `app.di4.DefinitionDispatcher` case 2 builds it over the crash reporting and the exam's answer state, as it builds
 * the other templates' `StatePair*`; `ChatTemplateRepository` and `ChatViewModel` read it; each flow reports its
 * failure and rethrows it, as the compiled `SuspendDispatch` case 12 does).
 */
class ExportUseCase(val errorLogger: CrashReportingProvider, val repository: AnswerState) {

    /**
     * Whether the sitting already holds a penalised response to this task of the item (the flag its answer is sent
     * with as `isPenalised`; `getChatStatus` in the held `TestUseCase`).
     */
    fun isItemRecommended(taskId: String, itemId: String): Flow<Boolean> =
        repository.observeSessions().map { session ->
            session.cachedResponses.any { it.questionId == taskId && it.isPenalised }
        }.catch { errorLogger.logException(it); throw it }

    /**
     * The current item's chat tasks with no response in the sitting yet, in their order (the held
     * `app.exam.items.UnansweredItemsFilter`'s chat kind); the current item must be this one.
     */
    internal fun unansweredItems(itemId: String): Flow<List<ComposeChatTextTaskDTO>> =
        repository.observeSessions().map { session ->
            val item = (session.currentItem as RecommendedItemDTO).item
            if (item.id != itemId) throw Throwable("Current item doesn't match item ID")
            val answeredIds = session.cachedResponses.map { it.questionId }
            (item as HaveAChatItemDTO).tasks.filter { it.id !in answeredIds }
        }.catch { errorLogger.logException(it); throw it }
}
