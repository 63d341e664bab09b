/*
 * Hosts a Compose recording screen inside a fragment: onCreateView requests the microphone
 * permission, then renders RequestAudioPermission with callbacks for recording, playback, progress
 * and errors. The recorder and player objects are created with the fragment instance, and
 * onDestroyView stops the player and cancels the coroutine jobs held in job and jobState.
 */
package com.valviren.features.talvenex.micpermission

import android.Manifest
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.valviren.coreui.RecordingManager
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import preflight.PreflightChecksViewModel
import preflight.RequestAudioPermission
import app.core.model.CrashReportingProvider as LocalAudioRecorder
import recording.SharedRecordingViewModel
import recording.ViewModelFactory

class RecordingFragment: Fragment() {

    var job: Job? = null

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
    }

    private val recorder: LocalAudioRecorder by inject()

    // Shared with the hosting activity
    private val recordingViewModel: SharedRecordingViewModel
            by activityViewModels { ViewModelFactory(this) }

    /**
     * Scoped to this fragment, unlike recordingViewModel, so it is cleared when the fragment is
     * destroyed.
     */
    private val preflightViewModel: PreflightChecksViewModel
            by viewModels { ViewModelFactory(this) }

    private var mediaRecorder: MediaRecorder = MediaRecorder()
    internal var mediaPlayer: MediaPlayer = MediaPlayer()

    /**
     * Held as Compose state so composables reading it recompose when a new job is stored.
     */
    internal var jobState: MutableState<Job?> = mutableStateOf(null)
    /**
     * Built during construction, so the injected recorder is resolved as soon as the fragment
     * instance is created.
     */
    internal var recordingManager: RecordingManager = RecordingManager(mediaRecorder, recorder)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Runs every time the view is created, before the content is set.
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            // Ties disposal of the composition to the fragment's view lifecycle, not to the
            // fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                recordingViewModel.observeState()
                // Inside with, preflightViewModel is the innermost receiver, so its members take
                // precedence for the unqualified calls in the lambdas.
                with(preflightViewModel) {
                    RequestAudioPermission(
                        preflightViewModel,
                        onStartRecording = { startRecording() },
                        onShowError = { showError(it) },
                        onStopRecording = { stopRecording() },
                        onStartPlaying = { startPlaying() },
                        onProgressChange = { progress(it) },
                        onPausePlaying = { pause() },
                        onStopPlaying = { stopPlaying() }
                    )
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer.stop()
        mediaPlayer.reset()
        // Both job handles are cancelled so that no coroutine outlives the view.
        job?.cancel()
        jobState.value?.cancel()
    }

    companion object
}
