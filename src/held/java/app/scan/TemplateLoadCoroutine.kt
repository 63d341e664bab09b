/*
 * Reports this item's error message to the interactor under the guided textual template type.
 */
package app.scan

import app.exam.input.RecordErrorData
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.flow.first

class TemplateLoadCoroutine(
    val viewModel: GuidedTaskTextualViewModel,
    val errorMessage: String
) {
    operator suspend fun invoke() {
        // first() on a StateFlow returns its current value without waiting, so before the loader
        // emits this is null and the task id is left empty.
        val templateData = viewModel.itemState.first()
        val recordErrorData = RecordErrorData(
            itemId = viewModel.itemId,
            taskId = templateData?.taskId ?: "",
            errorMessage = errorMessage,
            templateType = TemplateType.GUIDED_TASK_TEXTUAL
        )
        viewModel.interactor.recordError(recordErrorData)
    }
}
