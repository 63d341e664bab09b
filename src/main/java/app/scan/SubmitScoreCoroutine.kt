/*
 * Sends an item-timeout event carrying the given score, which may be null, through loadStageA.
 */
package app.scan

import app.exam.input.ItemTimeoutData

internal suspend fun SubmitScoreCoroutine(viewModel: GuidedTaskTextualViewModel, score: Int?) {
    // Skipped entirely unless the UI state is TextualTaskData.
    if (viewModel.uiState.value is TextualTaskData) {
        val currentState = viewModel.uiState.value as TextualTaskData
        val event = ItemTimeoutData(
            viewModel.itemId, currentState.taskId, score
        )
        viewModel.interactor.loadStageA(event)
    }
}
