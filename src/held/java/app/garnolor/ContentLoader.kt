/*
 * Loads one long-reading item and primes the shared retrieval-timer view model with it. Collection
 * runs on the IO dispatcher until one LongReadingTemplateData comes out. Its fields then fill the
 * view model's timing values, the pending tasks and the first question. The writes end with
 * loading cleared and a ProgressSignal.
 */
package app.garnolor

import app.template3.LongReadingTemplateData
import parcel.ProgressSignal
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update

internal class ContentLoader(val state: RetrievalTimerViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            val itemId = state.templateItemId
            val itemRepository = state.interactor.itemRepository
            // first cancels the chain after one value, and combine waits until both the session
            // and item flows have emitted.
            itemRepository.sessionRepository.observeSessions()
                .sessionDataReaderFlow()
                .takeWhile(itemStatusChecker(itemId, itemRepository))
                .combine(itemRepository.observeItem(itemId)) { session, item ->

                    val timestamp = item.timestamp
                    // A null itemDTO throws here; catch hands it to onError, and first then throws
                    // NoSuchElementException because nothing was emitted.
                    val itemDTO = item.itemDTO!!

                    LongReadingTemplateData(itemId, timestamp, itemDTO, session.elapsedTestTimeMillis)
                }
                .distinctUntilChangedBy {
                    it.questionIds
                }
                .catch {
                    itemRepository.onError(it)
                }
                .first()
        } as LongReadingTemplateData

        // From here the code runs back on the caller's dispatcher, which must be main for the
        // LiveData value writes.
        state.retrievalTime = result.retrievalTime

        state.stateFlow.update { result.lengthInSeconds }

        state.errorLiveData.value = result.longText
        state.pendingItems.apply {
            clear()
            addAll(result.tasks)
        }

        // Needs at least one task, and the first must be an AnswerMCQTaskDTO.
        val nextTask = this.state.pendingItems[0] as AnswerMCQTaskDTO

        state.currentQuestionId = nextTask.questionId
        state.questionState.setQuestion(
            nextTask.question,
            nextTask.options
        )

        state.answers.setLoading(false)

        state.statusLiveData.value = ProgressSignal
    }
}
