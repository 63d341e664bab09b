/*
 * Tells the interactor through loadStageE that recording has started for the visual guided task,
 * using the loaded task's id. It does nothing in any other state.
 */
package app.validation

import app.exam.input.RecordStartedData
import com.valviren.kmp.exam.domain.models.TemplateType

suspend fun submitVisualCoroutine(owner: GuidedTaskVisualViewModel) {
    if (owner.uiState.value is GuidedTaskVisualData) {
        val state = owner.uiState.value as GuidedTaskVisualData

        owner.interactor.loadStageE(
            RecordStartedData(
                itemId = owner.itemId,
                taskId = state.taskId,
                template = TemplateType.GUIDED_TASK_VISUAL
            )
        )
    }
}
