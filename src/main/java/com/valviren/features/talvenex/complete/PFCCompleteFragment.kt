/*
 * Shows the completion screen, inflated with a theme overlay picked from the flow type in
 * PFCCompleteViewModel's data state and bound to that view model. After the view exists, it
 * observes the view model's events and state with two PFCCompleteObserver instances. It then tells
 * the activity-scoped PFCContainerViewModel to emit completion, so both observers are registered
 * before that call.
 */
package com.valviren.features.talvenex.complete

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.binding5.ButtonLayoutBinding
import app.flow.sittings.FlowType
import app.talvenex.complete.PFCCompleteFragmentArgs
import app.talvenex.complete.PFCCompleteObserver
import app.talvenex.complete.PFCCompleteViewModel
import app.preflight.flows.PFCContainerViewModel
import app.preflight.flows.PfcViewModelFactory
import preflightresources.Layouts as LayoutIds
import app.country.ThemeStyles as StyleIds
import app.screenview.FragmentScreenViewHost
import org.koin.android.ext.android.get

class PFCCompleteFragment : FragmentScreenViewHost() {

    private val syncLock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Any()
    }

    /**
     * Reads PFCCompleteFragmentArgs from the fragment's arguments on first access; navArgs throws
     * if the fragment has no arguments.
     */
    internal val completeViewModel: PFCCompleteFragmentArgs by navArgs()

    private val talveNexViewModel: PFCContainerViewModel by activityViewModels { get<ViewModelProvider.Factory>() }

    private val completeStateViewModel: PFCCompleteViewModel by viewModels {
        PfcViewModelFactory(this)
    }

    /**
     * The two observers differ only in their second argument; titleObserver receives events and
     * buttonObserver receives state.
     */
    private val titleObserver = PFCCompleteObserver(this, 0)

    private val buttonObserver = PFCCompleteObserver(this, 1)

    internal lateinit var binding: ButtonLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The theme overlay follows the flow type; without one the core skills overlay is used.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                requireContext(),
                when (completeStateViewModel.pfcDataState.session) {
                    // The when is an expression, so it must cover every FlowType value, and a new
                    // value stops compilation until it gets an overlay. For example, SPEAKING_FLOW
                    // picks the Speaking overlay.
                    null, FlowType.CORE_SKILLS_FLOW -> StyleIds.ThemeOverlay_ES_CoreSkills
                    FlowType.SPEAKING_FLOW -> StyleIds.ThemeOverlay_ES_Speaking
                    FlowType.WRITING_FLOW -> StyleIds.ThemeOverlay_ES_Writing
                }
            )
        )
        // The cloned inflater resolves theme attributes from the overlay for this layout only and
        // leaves the activity theme unchanged.
        binding = DataBindingUtil.inflate<ButtonLayoutBinding>(
            themedInflater,
            LayoutIds.fragment_talvenex_complete,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            state = completeStateViewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        completeStateViewModel.events.asLiveData().observe(
            viewLifecycleOwner,
            titleObserver
        )
        completeStateViewModel.state.asLiveData().observe(
            viewLifecycleOwner,
            buttonObserver
        )
        // Runs on each view creation, so a recreated view emits completion again.
        talveNexViewModel.emitCompletion()
    }

    override val screenName: String
        get() = ScreenViewEvent.SCREEN_VIEW_COMPLETED_SCREEN.displayName

    override val className: String
        get() = "PFCCompleteFragment"
}
