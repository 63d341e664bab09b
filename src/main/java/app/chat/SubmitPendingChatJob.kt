/*
 * Sends the final answer stored under pendingSubmissionKey and throws if none is stored. On
 * failure submitting is lowered, and on success the stored answer is removed.
 */
package app.chat

internal suspend fun ChatViewModel.SubmitPendingChatJob() {
    val pending = savedState.get<HaveAChatPendingSubmission>(pendingSubmissionKey)
        ?: error("Pending last submission is null")
    interactor.ensureTemplate(pending.itemId, pending.taskId, pending.message, null).apply {
        if(isFailure) {
          mutableSubmitting.value = false
        } else {
          savedState.set<HaveAChatPendingSubmission>(pendingSubmissionKey, null)
        }
    }
}
