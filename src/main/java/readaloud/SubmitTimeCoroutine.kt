/*
 * When the UI state is Data, this sends RecordTryAgainData to the interactor's completeExam with
 * the ids, READ_ALOUD and a timeLimit-minus-attemptCount value.
 */
package readaloud

import app.exam.input.RecordTryAgainData
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.CoroutineScope

internal class SubmitTimeCoroutine(
    private val viewModel: ReadAloudViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.uiStateFlow.value is Data) {
            val currentUiState = viewModel.uiStateFlow.value as Data
            // attemptCount is read as a Number and truncated with toInt, so a limit of 90 and a
            // count of 30 sends 60. The result is not clamped at zero.
            viewModel.interactor.completeExam(
                RecordTryAgainData(
                    viewModel.itemId,
                    currentUiState.taskId,
                    currentUiState.timeLimit.minus(
                        (
                            viewModel.attemptCount.value as
                                Number
                            ).toInt(),
                    ),
                    TemplateType.READ_ALOUD,
                ),
            )
        }
    }
}
