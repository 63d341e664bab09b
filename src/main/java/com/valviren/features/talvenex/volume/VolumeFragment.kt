/*
 * Runs a volume check screen. A bundled sound loops while the fragment is resumed, the device
 * volume is reported to the view model when the view is created and again when status is tapped,
 * and the layout fades in. The MediaPlayer is created and prepared in onAttach and released in
 * onDestroy, while onPause and onResume pause and restart it. View-model events reach
 * VolumeEventObserver for the lifetime of the view, and the button sends an exam-flow event to the
 * activity-scoped container view model.
 */
package com.valviren.features.talvenex.volume

import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.navGraphViewModels
import app.analytics.screen.ScreenViewEvent
import app.binding4.ViewIds as NavigationIds
import app.binding5.PfcStatusBinding
import app.onboarding.AnimationStateListener
import app.preflight.flows.PFCContainerViewModel
import app.preflight.flows.PfcViewModelFactory
import app.screenview.FragmentScreenViewHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import extensions.getCurrentVolume
import org.koin.android.ext.android.get
import volumecheck.VolumeEventObserver
import volumecheck.VolumeViewModel
import volumecheck.applyVolumeSetting
import volumecheck.emitPlaybackPaused
import volumecheck.updateVolumeSetting

internal class VolumeFragment : FragmentScreenViewHost() {
    /**
     * Shared with the activity, so other screens in the flow get the same instance.
     */
    internal val flowViewModel: PFCContainerViewModel by activityViewModels { get<ViewModelProvider.Factory>() }
    /**
     * Scoped to the preflight-checks navigation graph, so it survives moving between destinations
     * inside that graph.
     */
    internal val viewModel: VolumeViewModel by navGraphViewModels(NavigationIds.preflight_checks_container_graph) {
        PfcViewModelFactory(this)
    }
    private val observer = VolumeEventObserver(this)
    private var binding: PfcStatusBinding? = null

    /**
     * Null before onAttach and after onDestroy, so every use goes through a null-safe call.
     */
    internal var mediaPlayer: MediaPlayer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            val assetFd = context.assets.openFd("test_sound.m4a")
            setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.length)
            // prepare() is synchronous, so onAttach blocks until the player is ready; a missing
            // asset makes openFd throw.
            prepare()
            // Looping keeps the sound going until onPause pauses it.
            isLooping = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The volume is read on the main thread before the launch, and only that value is passed
        // to the background coroutine.
        val modifier = viewModel
        val volume = requireActivity().getCurrentVolume()
        modifier.viewModelScope.launch(Dispatchers.Default) {
            modifier.updateVolumeSetting(volume)
        }

        binding = PfcStatusBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            state = viewModel
            button.setOnClickListener { flowViewModel.emitExamFlowEvent() }
            // Not hearing the sound is logged with the volume at tap time (applyVolumeSetting) and opens the
            // volume-test-required dialog.
            status.setOnClickListener {
                val cantHearVolume = requireActivity().getCurrentVolume()
                viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.applyVolumeSetting(cantHearVolume) }
                // viewModelScope runs this on the main dispatcher, separately from the
                // Default-dispatched volume update, so the two may finish in either order.
                viewModel.viewModelScope.launch { viewModel.emitPlaybackPaused() }
            }
        }
        val containerViewModel = flowViewModel
        // The container view model is notified on Default each time a view is created here.
        containerViewModel.viewModelScope.launch(Dispatchers.Default) {
            containerViewModel.emitVolumeState()
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // Comparing with true skips a null player.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Comparing with false also skips a null player, so nothing restarts after release.
        if (mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so events stop reaching the observer once the view is
        // destroyed.
        viewModel.events.asLiveData().observe(viewLifecycleOwner, observer)

        // Fades the layout from 0 to 1 after a delay of one medium animation time, over one more
        // such period. The binding?. call skips updates that arrive after the view is gone.
        ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            addUpdateListener {
                binding?.layout?.alpha = it.animatedValue as Float
            }
            addListener(AnimationStateListener(this@VolumeFragment, this, 2))
            start()
        }
    }

    /**
     * Both values identify this screen to the screen-view host.
     */
    override val screenName: String
        get() = ScreenViewEvent.SCREEN_VIEW_VOLUME_CHECK.displayName
    override val className: String
        get() = "VolumeFragment"

    companion object
}
