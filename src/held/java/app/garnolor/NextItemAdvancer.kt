/*
 * Moves the view model to the next pending task. It drops the head and reports its elapsed time.
 * It then either shows the next AnswerMCQTaskDTO with a fresh retrieval time or posts
 * FinishedSignal when none remain.
 */
package app.garnolor

import parcel.FinishedSignal
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import kotlinx.datetime.Clock

internal class NextItemAdvancer(val state: RetrievalTimerViewModel, val itemId: String) {

    suspend operator fun invoke() {
        // Loading is set before the empty check, so the early return leaves it on.
        state.answers.setLoading(true)
        state.apply {
            if (pendingItems.isEmpty()) {
                return
            }

            pendingItems.removeAt(0)
            // The report runs before currentQuestionId is reassigned, so it names the dropped
            // task.
            reportElapsedTime(currentQuestionId, itemId, null)

            if (pendingItems.isNotEmpty()) {
                val instant = Clock.System.now()
                val utc = instant.epochSeconds

                retrievalTime = utc

                @Suppress("UNCHECKED_CAST")
                val nextItem = pendingItems[0] as AnswerMCQTaskDTO

                currentQuestionId = nextItem.questionId

                questionState.setQuestion(
                    nextItem.question,
                    nextItem.options
                )
                answers.setLoading(false)
            } else {
                statusLiveData.postValue(FinishedSignal)
            }
        }
    }
}
