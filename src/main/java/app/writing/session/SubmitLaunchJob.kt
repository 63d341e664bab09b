/*
 * Launches a SubmitAttemptJob in the given scope, first waiting for the previous activeJob when
 * isSubmitting is true. It then stores the new job on the view model so later submits can check or
 * join it.
 */
package app.writing.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.exam.model2.TimeoutType

// Internal: Handles the Launching Logic
internal class SubmitLaunchJob(
    val id: CoroutineScope,
    val isSubmitting: Boolean,
    val viewModel: WritingViewModel,
    val reason: TimeoutType?
) {
    suspend fun run() {
        if (isSubmitting) {
            viewModel.activeJob?.join()
        }

        val newJob = id.launch {
            SubmitAttemptJob(
                viewModel = viewModel,
                rethrowErrors = isSubmitting,
                reason = reason
            ).run()
        }

        newJob.invokeOnCompletion {
            viewModel.isSubmittingState.value = false
        }

        viewModel.activeJob = newJob
    }
}
