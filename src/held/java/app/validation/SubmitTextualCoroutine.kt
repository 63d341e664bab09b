/*
 * Submits the recorded video for the textual guided task through loadStageC. It takes the task id
 * and video path from the current UI state and sends nothing unless that state is
 * GuidedTaskVisualData.
 */
package app.validation

import app.exam.input.PlayData
import com.valviren.kmp.exam.domain.models.TemplateType

suspend fun submitTextualCoroutine(owner: GuidedTaskVisualViewModel) {
    if (owner.uiState.value is GuidedTaskVisualData) {
        val state = owner.uiState.value as GuidedTaskVisualData
        val submitTextualData = PlayData(
            itemId = owner.itemId,
            templateId = state.taskId,
            localPath = state.videoFilePath,
            templateType = TemplateType.GUIDED_TASK_TEXTUAL,
        )
        owner.interactor.loadStageC(input = submitTextualData)
    }
}
