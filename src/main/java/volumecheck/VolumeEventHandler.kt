/*
 * Reacts to volume screen events. ExamFlowEvent reports the device's current volume and then picks
 * the next screen by security mode. FetchCertificateContinuation pauses playback and opens the
 * volume-test-required dialog, and FragmentObserver starts the media player.
 */
package volumecheck

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.valviren.features.talvenex.volume.VolumeFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import extensions.getCurrentVolume
import navigation.FragmentNavigation
import app.flow.sittings.FlowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.binding4.ViewIds

internal suspend fun VolumeFragment.handleVolumeEvent(ev: DataStoreValue) {
    when (ev) {
        is ExamFlowEvent -> {
            val volumeViewModel = viewModel
            val currentVol = requireActivity().getCurrentVolume()
            // The report runs on Dispatchers.Default in the view model's scope, so navigation
            // below does not wait for it.
            volumeViewModel.viewModelScope.launch(Dispatchers.Default) {
                volumeViewModel.applyPlaybackVolume(currentVol)
            }

            // firstOrNull suspends until the security mode flow yields a value; if the flow
            // completes empty, the null branch leaves the screen unchanged.
            when (flowViewModel.interactor.getSecurityMode().firstOrNull()) {
                // A SPEAKING_FLOW session goes to the recording screen, any other session to mic
                // permission.
                SecurityMode.EXAM -> if (viewModel.pfcDataState.session == FlowType.SPEAKING_FLOW) {
                    FragmentNavigation.navigateTo(
                        this, ViewIds.volumeFragment,
                        VolumeFragmentDirections.actionVolumeFragmentToRecordingScreen()
                    )
                } else {
                    FragmentNavigation.navigateTo(
                        this, ViewIds.volumeFragment,
                        VolumeFragmentDirections.actionVolumeFragmentToMicPermission()
                    )
                }

                SecurityMode.OPEN,
                SecurityMode.WEB,
                SecurityMode.UNKNOWN ->
                    FragmentNavigation.navigateTo(
                        this, ViewIds.volumeFragment,
                        VolumeFragmentDirections.actionVolumeFragmentToCameraRulesFragment()
                    )

                null -> Unit
            }
        }

        is FetchCertificateContinuation -> {
            // A null player skips pausing.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
            }
            findNavController().navigate(ViewIds.showVolumeTestRequiredDialog, null, null, null)
        }

        is FragmentObserver -> mediaPlayer?.start()
    }
}
