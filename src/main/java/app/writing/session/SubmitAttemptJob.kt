/*
 * Reads the current input text and loaded template, then sends the trimmed text through
 * ensureDictationTemplate with the timeout reason. rethrowErrors decides whether a failed Result
 * is rethrown, or is logged after the submitting flag is reset.
 */
package app.writing.session

import app.exam.model2.TimeoutType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// Internal: Handles the actual Use Case invocation
internal class SubmitAttemptJob(
    val viewModel: WritingViewModel,
    val rethrowErrors: Boolean,
    val reason: TimeoutType?
) {
    suspend fun run() {
        val rawInput = viewModel.inputText.first()
        val inputText = rawInput.trim()
        // Because summaryState is a StateFlow, first() returns its current value at once, so a
        // template that has not loaded yet makes this throw.
        val state = viewModel.summaryState.first()
            ?: throw IllegalStateException("Template data is null")

        if (rethrowErrors) {
            viewModel.interactor.fetchDictationTemplateForItem(
                itemId = viewModel.templateItemId,
                taskId = state.inputData.taskId
            )
        }

        val result = viewModel.interactor.ensureDictationTemplate(
            itemId = viewModel.templateItemId,
            taskId = state.inputData.taskId,
            message = inputText,
            eventType = reason
        )

        result.exceptionOrNull()?.let { error ->
            if (rethrowErrors) {
                throw error
            } else {
                viewModel.isSubmittingState.update { false }
                viewModel.crashReportingProvider.logException(error)
            }
        }
    }
}
