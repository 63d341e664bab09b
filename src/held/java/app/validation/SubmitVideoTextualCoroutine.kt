/*
 * Sends the loaded task's video path and a caller-supplied textual attachment to loadStageB,
 * tagged as a video of the textual guided task template.
 */
package app.validation

import app.exam.events.MediaType2
import app.exam.input.PlayErrorData
import com.valviren.kmp.exam.domain.models.TemplateType

suspend fun submitVideoTextualCoroutine(
    owner: GuidedTaskVisualViewModel,
    textualAttachment: String,
) {
    // When the UI state holds anything other than loaded task data, the function returns without
    // calling any stage.
    if (owner.uiState.value is GuidedTaskVisualData) {
        val state = owner.uiState.value as GuidedTaskVisualData
        val mediaType = MediaType2.VIDEO
        owner.interactor.loadStageB(
            PlayErrorData(
                itemId = owner.itemId,
                templateId = state.taskId,
                templateType = TemplateType.GUIDED_TASK_TEXTUAL,
                localPath = state.videoFilePath,
                textualAttachment = textualAttachment,
                mediaType = mediaType
            )
        )
    }
}
