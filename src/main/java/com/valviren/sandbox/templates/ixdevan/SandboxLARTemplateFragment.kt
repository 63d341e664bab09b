package com.valviren.sandbox.templates.ixdevan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.valviren.features.languagetest.templates.GuidedTaskScreen
import recording.FinalRecordingInfo
import timber.log.Timber

const val TAG_FRAGMENT_LISTEN_AND_REPEAT = "SandboxListenAndRepeat"

/**
 * The sandbox's listen-and-repeat screen (written: no file declares it; the compiled code reads its
 * `viewModelProvider` and registers its microphone permission request): the item's task with the templates' recording
 * component, as the exam's listen-and-repeat screen shows them; with no exam to hand them to, the recording events are
 * logged.
 */
class SandboxLARTemplateFragment : Fragment() {

    val viewModelProvider: Lazy<SandboxLARViewModel> = viewModels()

    private val recordAudioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) Timber.tag(TAG_FRAGMENT_LISTEN_AND_REPEAT).v("Permission not granted, Audio response question is not supported.")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val viewModel = viewModelProvider.value
                val item = viewModel.item
                GuidedTaskScreen(
                    item.taskId, listOf(item.taskTitle, item.itemInstruction, item.taskInstruction), item.taskInstruction,
                    item.minRecordingTime, item.maxRecordingTime, item.maxRecordingAttempts,
                    FinalRecordingInfo(item.recordingFilePath, item.recordingFileName), { viewModel.tempRecordingsDir }, true,
                ) { event -> Timber.tag(TAG_FRAGMENT_LISTEN_AND_REPEAT).v("Recording event: %s", event) }
            }
        }
}
