/*
 * When the UI state is Data, this passes the item id, the task id and the optional attempt index
 * to the interactor's startSession as ItemTimeoutData, with no template type.
 */
package readaloud

import app.exam.input.ItemTimeoutData
import kotlinx.coroutines.CoroutineScope

internal class SubmitAttemptCoroutine(
    private val viewModel: ReadAloudViewModel,
    private val attemptIndex: Int?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.uiStateFlow.value is Data) {
            val currentUiState = viewModel.uiStateFlow.value as Data
            viewModel.interactor.startSession(
                ItemTimeoutData(
                    viewModel.itemId,
                    currentUiState.taskId,
                    this@SubmitAttemptCoroutine.attemptIndex,
                ),
            )
        }
    }
}
