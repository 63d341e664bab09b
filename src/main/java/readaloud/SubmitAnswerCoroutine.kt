/*
 * When the UI state is Data, this passes RecordErrorData to the interactor's retryAttempt, built
 * from the item id, the task id, the given answer text and READ_ALOUD.
 */
package readaloud

import app.exam.input.RecordErrorData
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.CoroutineScope

internal class SubmitAnswerCoroutine(
    private val viewModel: ReadAloudViewModel,
    private val answerText: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If the UI state is anything else, the call is dropped without error.
        if (viewModel.uiStateFlow.value is Data) {
            val currentUiState = viewModel.uiStateFlow.value as Data
            viewModel.interactor.retryAttempt(
                RecordErrorData(
                    viewModel.itemId,
                    currentUiState.taskId,
                    this@SubmitAnswerCoroutine.answerText,
                    TemplateType.READ_ALOUD,
                ),
            )
        }
    }
}
