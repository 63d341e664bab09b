/*
 * Builds a record-error payload for the visual guided task and passes it to the interactor's
 * loadStageF. It first suspends until the template flow yields its first value.
 */
package app.validation

import app.exam.input.RecordErrorData
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.flow.first

suspend fun submitFromFlowCoroutine(
    owner: GuidedTaskVisualViewModel,
    mediaPath: String,
) {
    owner.interactor.loadStageF(
        RecordErrorData(
            itemId = owner.itemId,
            templateId = owner.templateFlow.first()?.taskId ?: "",
            mediaPath = mediaPath,
            templateType = TemplateType.GUIDED_TASK_VISUAL
        )
    )
}
