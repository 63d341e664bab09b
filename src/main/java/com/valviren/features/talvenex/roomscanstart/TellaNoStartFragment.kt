/*
 * Hosts a Compose start screen for the room scan inside a fragment. When its view is created, it
 * first tells the activity-shared container view model to emit the camera tracker state. It then
 * returns a `ComposeView` whose content is `TellaNoStartContent`. A Koin-injected factory builds
 * the view model. The composition is disposed with the fragment's view tree lifecycle.
 */
package com.valviren.features.talvenex.roomscanstart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.preflight.TellaNoStartContent
import org.koin.android.ext.android.inject
import app.preflight.flows.PFCContainerViewModel
import app.screenview.FragmentScreenViewHost
import app.preflight.TellaNoOwnerLookup
import navigation.ExamNavigator

class TellaNoStartFragment : FragmentScreenViewHost() {

    override val className = "TellaNoStartFragment"
    override val screenName = "TellaNoStartFragment"

    /**
     * Resolved lazily from Koin and used only to build `containerViewModel`.
     */
    private val viewModelFactory: ViewModelProvider.Factory by inject()

    /**
     * Scoped to the activity, so this fragment shares one container instance, and its tracker
     * state, with the other fragments that request it the same way.
     */
    private val containerViewModel: PFCContainerViewModel by activityViewModels<PFCContainerViewModel> { viewModelFactory }

    // The exam navigator that the start button hands the flow to (TellaNoOwnerLookup's Koin lookup, kind 2).
    internal val examNavigator by lazy { TellaNoOwnerLookup(this, 2)() as ExamNavigator }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Runs on every view creation, including a return from the back stack, so the tracker
        // shows the camera step again each time.
        containerViewModel.emitCameraTrackerState()

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so Compose state is
            // released when the fragment's view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent() {
                TellaNoStartContent(this@TellaNoStartFragment, 1).invoke(currentComposer, 0)
            }
        }
    }
}
