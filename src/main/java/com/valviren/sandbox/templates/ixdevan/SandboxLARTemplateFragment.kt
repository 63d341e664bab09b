package com.valviren.sandbox.templates.ixdevan

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.valviren.features.languagetest.templates.GuidedTaskScreen
import com.valviren.sandbox.templates.readaloud.SandboxReadAloudTemplateFragment
import recording.FinalRecordingInfo

const val TAG_FRAGMENT_LISTEN_AND_REPEAT = "SandboxListenAndRepeat"

/**
 * The sandbox's listen-and-repeat screen (written: no file declares it; the compiled code reads its
 * `viewModelProvider` and registers its microphone permission request): the read-aloud screen on the listen-and-repeat
 * item, its task with the templates' recording component, as the exam's listen-and-repeat screen shows them.
 */
class SandboxLARTemplateFragment : SandboxReadAloudTemplateFragment(TAG_FRAGMENT_LISTEN_AND_REPEAT) {

    override val viewModelProvider: Lazy<SandboxLARViewModel> = viewModels()

    @Composable
    override fun Screen(onIntent: (Any) -> Unit) {
        val viewModel = viewModelProvider.value
        val item = viewModel.item
        GuidedTaskScreen(
            item.taskId, listOf(item.taskTitle, item.itemInstruction, item.taskInstruction), item.taskInstruction,
            item.minRecordingTime, item.maxRecordingTime, item.maxRecordingAttempts,
            FinalRecordingInfo(item.recordingFilePath, item.recordingFileName), { viewModel.tempRecordingsDir }, true, onIntent, item.timeLimit,
        )
    }
}
