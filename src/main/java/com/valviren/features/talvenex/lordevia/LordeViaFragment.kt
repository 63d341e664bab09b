/*
 * Hosts a Compose microphone check screen whose state lives in the fragment: LordeViaScreen reads
 * micLevel, isRecording and isPlaying, so a change to any of them recomposes it. Creating the view
 * requests RECORD_AUDIO, and the result either starts the microphone check or shows the denied
 * state through LordeViaViewModel. The fragment owns the media player and any recording job, and
 * it releases or cancels them when the view is destroyed.
 */
package com.valviren.features.talvenex.lordevia

import android.Manifest
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import lordevia.LordeViaScreen
import lordevia.LordeViaViewModel
import app.preflight.flows.PFCContainerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

internal class LordeViaFragment : Fragment() {

    companion object {}

    private var countdownJob: Job? = null

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) { isGranted ->
        with(viewModel) {
            if (isGranted) {
                checkMicrophone()
            } else {
                showPermissionDeniedState()
            }
        }
    }

    private val viewModelFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ViewModelProvider.Factory>()
    }

    /**
     * Activity-scoped, so this is the same instance that other fragments of the activity get
     * through activityViewModels.
     */
    private val pfcContainerViewModel by activityViewModels<PFCContainerViewModel> {
        get<ViewModelProvider.Factory>()
    }

    private val mediaPlayer = MediaPlayer()

    private val viewModel by viewModels<LordeViaViewModel> {
        viewModelFactory
    }

    private val recordingJob = mutableStateOf<Job?>(null)

    /**
     * Unlimited capacity means a send never suspends, and receiveAsFlow hands each value to only
     * one collector.
     */
    private val effectChannel = Channel<Unit>(Channel.UNLIMITED)

    private val effects = effectChannel.receiveAsFlow()

    private val completionListener = MediaPlayer.OnCompletionListener {
        isPlaying.value = false
    }

    private val micLevel = mutableStateOf(0f)

    private val isRecording = mutableStateOf(false)

    private val isPlaying = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Runs on every view creation; when the permission is already granted, the callback
            // gets true without a dialog.
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LordeViaScreen(
                    micLevel = micLevel.value,
                    isRecording = isRecording.value,
                    isPlaying = isPlaying.value
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope uses the main dispatcher, so the player is released on the main thread.
        lifecycleScope.launch {
            mediaPlayer.release()
        }
        recordingJob.value?.cancel()
    }
}
