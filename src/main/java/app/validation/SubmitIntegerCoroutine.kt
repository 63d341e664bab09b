/*
 * Reports an item timeout through loadStageA with the item id, the current task id and the
 * optional video start time, but only when task data is loaded.
 */
package app.validation

import app.exam.input.ItemTimeoutData

suspend fun submitIntegerCoroutine(owner: GuidedTaskVisualViewModel, timeVideoStarted: Int?) {
    if (owner.uiState.value is GuidedTaskVisualData) {
        val state = owner.uiState.value as GuidedTaskVisualData
        owner.interactor.loadStageA(
            ItemTimeoutData(
                owner.itemId,
                state.taskId,
                timeVideoStarted
            )
        )
    }
}
