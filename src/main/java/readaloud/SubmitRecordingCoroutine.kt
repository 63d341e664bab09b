/*
 * When the UI state is Data, this reports a finished recording through the interactor's
 * finishSession with the ids, READ_ALOUD, a derived remaining value, the recording seconds, the
 * attempt count and the stop reason.
 */
package readaloud

import app.exam.events.StopReason
import app.exam.input.RecordAttemptData
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.CoroutineScope

internal class SubmitRecordingCoroutine(
    private val viewModel: ReadAloudViewModel,
    private val recordingSeconds: Int,
    private val attemptCount: Int,
    private val template: StopReason,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.uiStateFlow.value is Data) {
            val currentUiState = viewModel.uiStateFlow.value as Data
            // The fourth argument is timeLimit minus the view model's current attemptCount, read
            // at send time. For example, a limit of 60 and an attemptCount of 15 sends 45, and a
            // count above the limit gives a negative value.
            viewModel.interactor.finishSession(
                RecordAttemptData(
                    viewModel.itemId,
                    currentUiState.taskId,
                    TemplateType.READ_ALOUD,
                    currentUiState.timeLimit - (viewModel.attemptCount.value as Number).toInt(),
                    this@SubmitRecordingCoroutine.recordingSeconds,
                    this@SubmitRecordingCoroutine.attemptCount,
                    this@SubmitRecordingCoroutine.template,
                ),
            )
        }
    }
}
