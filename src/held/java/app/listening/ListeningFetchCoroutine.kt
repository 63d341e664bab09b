package app.listening

import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import parcel.ProgressSignal
import app.template3.ListeningTemplateData

/**
 * Loads the listening template item off the main thread and publishes its
 * data to the view model.
 */
class ListeningFetchCoroutine(
    private val viewModel: ListeningTemplateViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The item is fetched on Dispatchers.Default, and only its first emission is taken.
        val itemData = withContext(Dispatchers.Default) {
            viewModel.interactor.getTemplateItem(viewModel.templateItemId).first()
        } as ListeningTemplateData
        viewModel.retrievalTime = itemData.timeOfRetrieval
        // Replace the current value with the item's time limit
        var start: Int
        // The compare-and-set loop swaps in the time limit even if another writer changes the
        // value between the read and the write; it retries until the swap succeeds.
        val goal = viewModel.pendingAnswer
        do {
            start = goal.value
        } while (!goal.compareAndSet(start, itemData.timeLimit))
        viewModel.loadingState.j(itemData.header)
        val task = itemData.task as AnswerMCQTaskDTO
        viewModel.questionId = task.questionId
        viewModel.errorState.j(task.question)
        viewModel.answerStore.b(task.options)
        // ProgressSignal goes out last, after the header, question and options are set, so
        // observers see complete data.
        viewModel.submitResult.j(ProgressSignal)
    }
}
