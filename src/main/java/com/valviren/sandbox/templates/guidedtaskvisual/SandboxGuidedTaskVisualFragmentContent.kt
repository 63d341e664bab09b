package com.valviren.sandbox.templates.guidedtaskvisual

import androidx.compose.runtime.Composable
import com.valviren.features.languagetest.templates.GuidedTaskScreen
import timber.log.Timber

const val TAG_FRAGMENT_GUIDED_TASK_VISUAL = "SandboxGuidedTaskVisual"

/**
 * The sandbox's guided visual screen (written: no file declares it): the templates' [GuidedTaskScreen] on the view
 * model's item; with no exam to hand them to, its recording events are logged.
 */
@Composable
fun SandboxGuidedTaskVisualFragmentContent(viewModel: SandboxGuidedTaskVisualViewModel) {
    val item = viewModel.item
    GuidedTaskScreen(
        item.taskId,
        listOf(item.taskTitle, item.itemInstruction, item.preVideoInstruction, item.postVideoInstruction, item.taskInstruction),
        item.taskInstruction, item.minRecordingTime, item.maxRecordingTime, item.maxRecordingAttempts, item.recordingInfo,
        { viewModel.tempRecordingsDir }, item.interactiveData.showNextButton,
        { event -> Timber.tag(TAG_FRAGMENT_GUIDED_TASK_VISUAL).v("Recording event: %s", event) }, item.timeLimit,
    )
}
