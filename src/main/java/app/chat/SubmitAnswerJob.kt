/*
 * Records a user answer and routes it. The answer is appended to the saved chat messages and a
 * loading pulse starts alongside. It then becomes the pending submission or goes straight to the
 * interactor, depending on whether taskId matches the final entry of writingInputData.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitAnswerJob(
    private val viewModel: ChatViewModel,
    val answer: String,
    val taskId: String
) {

    suspend fun run(scope: CoroutineScope) {
        val chatMessage = HaveAChatMessage(
            name = "You",
            message = answer,
            isUser = true
        )
        // Saved before the checks below, so the message stays in the history even when one of them
        // throws.
        viewModel.savedState["have_a_chat_chat_answers_saver_key"] =
            viewModel.answers.value.toMutableList().apply {
                this.add(chatMessage)
            }

        // Runs as a child of the calling coroutine
        scope.launch {
            HighlightPulseJob(viewModel).run()
        }

        val currentData = viewModel.taskState.value
            ?: throw IllegalStateException("Template data is null")

        // indexOfLast picks the later entry if a taskId appears more than once.
        val index = currentData.writingInputData.indexOfLast { it.taskId == taskId }
        if (index == -1) {
            throw IllegalStateException(
                "Current task id: $taskId does not exist in writingInputData"
            )
        }

        // For the final task the answer is parked in saved state, where SubmitPendingAnswersJob
        // picks it up and sends it.
        if (index == currentData.writingInputData.lastIndex) {
            viewModel.savedState["have_a_chat_chat_pending_submission_key"] =
                HaveAChatPendingSubmission(
                    itemId = viewModel.itemId,
                    taskId = taskId,
                    message = answer
                )
        } else {
            viewModel.interactor.ensureTemplate(
                itemId = viewModel.itemId,
                taskId = taskId,
                message = answer,
                null
            )
        }
    }
}
