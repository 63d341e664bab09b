/*
 * Submits the user's trimmed text for the view model's item, using the task id from the current
 * template data, and sends the image prompt first when finishing.
 */
package describeimage

import app.exam.model2.TimeoutType
import kotlinx.coroutines.flow.first

internal class SubmitTextSuspendLambda(
    private val viewModel: DescribeImageViewModel,
    private val shouldNavigate: Boolean,
    private val responseType: TimeoutType?,
) {
    suspend operator fun invoke() {
        val inputText = viewModel.inputText.first().trim()

        // Throws IllegalStateException if the template data is still null when read, for example
        // before loading has finished.
        val templateScreenData =
            viewModel.templateState.first() ?: error("Template data is null")

        // when finishing, the image prompt is sent before the description is submitted
        if (shouldNavigate) {
            viewModel.interactor.sendImagePrompt(
                itemId = viewModel.itemId,
                taskId = templateScreenData.inputData.taskId
            )
        }
        viewModel.interactor.submitImageDescription(
            itemId = viewModel.itemId,
            taskId = templateScreenData.inputData.taskId,
            inputText = inputText,
            responseType = responseType
        ).onFailure {
            // On a finishing submit the failure is rethrown, so the launching job fails and its
            // completion handler records it; on a start submit it is handled here instead.
            if (shouldNavigate) {
                throw it
            }
            viewModel.isSubmitting.value = false
            viewModel.analytics.recordException(it)
        }
    }
}
