/*
 * Sandbox screen for the guided visual task: it hosts SandboxGuidedTaskVisualFragmentContent in a
 * ComposeView backed by a fragment-scoped view model. Each time the view is created it requests
 * RECORD_AUDIO; a denial is only logged, and the content is still shown.
 */
package com.valviren.sandbox.templates.guidedtaskvisual

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import timber.log.Timber

/**
 * Hosts the [SandboxGuidedTaskVisualFragmentContent] composable.
 */
class SandboxGuidedTaskVisualFragment : Fragment() {

    init {
        // Created state is not kept.
        mutableStateOf(false)
    }

    /**
     * Scoped to this fragment, so it survives view recreation and configuration changes, and the
     * same instance reaches the composable.
     */
    private val viewModel: SandboxGuidedTaskVisualViewModel by viewModels()

    /**
     * Runs as a property initializer during construction. registerForActivityResult must be called
     * before the fragment is created, so this call cannot move into onCreateView.
     */
    private val recordAudioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) {
            Timber.tag(TAG_FRAGMENT_GUIDED_TASK_VISUAL)
                .v("Permission not granted, Audio response question is not supported.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Re-requested whenever the view is recreated. If the permission is already granted, the
        // callback receives true without showing a dialog.
        recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            SandboxGuidedTaskVisualFragmentContent(
                viewModel = viewModel,
            )
        }
    }

}
