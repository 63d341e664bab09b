/*
 * When launched, this reports a recording start to the interactor's evaluateAnswer, using the view
 * model's item id, the task id from the Data state and the READ_ALOUD template.
 */
package readaloud

import app.exam.input.RecordStartedData
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.CoroutineScope

internal class LoadTemplateCoroutine(
    private val viewModel: ReadAloudViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If the UI state is not Data, nothing is sent and no error is raised, since the task id
        // comes only from Data.
        if (viewModel.uiStateFlow.value is Data) {
            val currentUiState = viewModel.uiStateFlow.value as Data
            viewModel.interactor.evaluateAnswer(
                RecordStartedData(
                    viewModel.itemId,
                    currentUiState.taskId,
                    TemplateType.READ_ALOUD,
                ),
            )
        }
    }
}
