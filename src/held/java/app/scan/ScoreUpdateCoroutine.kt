/*
 * Records a try-again for this guided textual item through the view model's interactor, but only
 * while the UI state is the Data variant; any other state sends nothing.
 */
package app.scan

import app.exam.input.RecordTryAgainData
import com.valviren.kmp.exam.domain.models.TemplateType

class ScoreUpdateCoroutine(
    val viewModel: GuidedTaskTextualViewModel
) {
    operator suspend fun invoke() {
        if (viewModel.uiState.value is GuidedTaskTextualUIState.Data) {
            val templateState = viewModel.uiState.value as GuidedTaskTextualUIState.Data
            val elapsedTime = viewModel.elapsedSeconds.value
            // activeDuration is durationSeconds minus elapsedSeconds, e.g. 60 minus 15 gives 45.
            val gT_TRY_AGAINData = RecordTryAgainData(
                itemId = viewModel.itemId,
                taskId = templateState.taskId,
                activeDuration = templateState.durationSeconds - elapsedTime,
                templateType = TemplateType.GUIDED_TASK_TEXTUAL
            )
            viewModel.interactor.recordTryAgain(gT_TRY_AGAINData)
        }
    }
}
