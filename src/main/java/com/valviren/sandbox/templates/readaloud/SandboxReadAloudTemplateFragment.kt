package com.valviren.sandbox.templates.readaloud

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.valviren.features.languagetest.templates.GuidedTaskScreen
import timber.log.Timber

const val TAG_FRAGMENT_READ_ALOUD = "SandboxReadAloud"

/**
 * The sandbox's read-aloud screen (written: no file declares it; the compiled code reads its `viewModelProvider` and
 * registers its microphone permission request): the task and the text to read, with the templates' recording
 * component, as the exam's read-aloud screen shows them; with no exam to hand them to, the recording events are logged
 * under [logTag]. The listen-and-repeat screen is this one on its own view model and item.
 */
open class SandboxReadAloudTemplateFragment(private val logTag: String = TAG_FRAGMENT_READ_ALOUD) : Fragment() {

    open val viewModelProvider: Lazy<ViewModel> = viewModels<SandboxReadAloudViewModel>()

    private val recordAudioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) Timber.tag(logTag).v("Permission not granted, Audio response question is not supported.")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { Screen { event -> Timber.tag(logTag).v("Recording event: %s", event) } }
        }

    /** The templates' [GuidedTaskScreen] on the view model's item. */
    @Composable
    protected open fun Screen(onIntent: (Any) -> Unit) {
        val viewModel = viewModelProvider.value as SandboxReadAloudViewModel
        val item = viewModel.item
        GuidedTaskScreen(
            item.taskId, listOf(item.taskTitle, item.itemInstruction, item.taskInstruction, item.textToReadAloud),
            item.taskInstruction, item.minRecordingTime, item.maxRecordingTime, item.maxRecordingAttempts, item.recordingInfo,
            { viewModel.tempRecordingsDir }, item.interactiveData.showNextButton, onIntent, item.timeLimit,
        )
    }
}
