/*
 * Sends outstanding answers through handleTimeout after any running chatJob finishes. A stored
 * pending submission takes priority and is sent alone. Otherwise each task from the count of saved
 * answers onward is sent.
 */
package app.chat

class SubmitPendingAnswersJob(
    private val viewModel: ChatViewModel,
    private val taskId: String,
    private val answer: String?
) {

    suspend fun run() {
        // A null chatJob skips the wait.
        viewModel.chatJob?.join()

        val currentData =
            viewModel.taskState.value ?: throw IllegalStateException("Template data is null")

        val pendingSubmission =
            viewModel.savedState.get<HaveAChatPendingSubmission>("have_a_chat_chat_pending_submission_key")

        if (pendingSubmission != null) {
            viewModel.handleTimeout(
                taskId = pendingSubmission.taskId, itemId = pendingSubmission.itemId,
                answer = pendingSubmission.message
            )
            return
        }

        // Submits every task not answered yet; only the given task gets the answer
        var index = viewModel.answers.value.size
        if (index > currentData.writingInputData.lastIndex) {
            return
        }

        do {
            currentData.writingInputData[index++].also {
                viewModel.handleTimeout(
                    taskId = it.taskId,
                    itemId = viewModel.itemId,
                    answer = if (it.taskId == this.taskId) answer ?: "" else ""
                )
            }
        } while (index <= currentData.writingInputData.lastIndex)
    }
}
