package com.valviren.features.talvenex.testintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding5.FlipperBaseBinding
import org.koin.android.ext.android.inject
import app.preflight2.TalveNexIntroFragmentArgs
import app.preflight2.TalveNexIntroViewModel
import app.preflight2.IntroFlowProvider
import app.preflight2.DefaultFlowChecks
import app.preflight2.DenyAssessmentStartEvent
import app.preflight2.IntroEventObserver
import app.preflight2.NavigateBackEvent
import kotlinx.coroutines.flow.filterIsInstance
import app.flow.sittings.FlowType
import preflightresources.Layouts
import app.binding4.ViewIds
import app.ui.components.GenericErrorViewModel

class TalveNexIntroFragment : Fragment() {

    private val args: TalveNexIntroFragmentArgs by navArgs()

    /**
     * The arguments as the compiled fragment held them, which its merged lambdas read.
     */
    @JvmField
    val introViewModelDelegate: Lazy<TalveNexIntroFragmentArgs> = lazy { args }

    /**
     * The flow type that the arguments name.
     */
    @JvmField
    val lazyContainer: Lazy<FlowType> = lazy { IntroFlowProvider(this, 0).invoke() as FlowType }

    private val viewModelFactory: ViewModelProvider.Factory by inject()

    /**
     * Lazy because the NavController can only be found once the fragment is attached. The owner is
     * the container graph's back-stack entry.
     */
    private val containerBackStackEntry by lazy {
        findNavController().getBackStackEntry(ViewIds.preflight_checks_container_graph)
    }

    /**
     * Owned by the container graph entry, so screens in that graph share one intro view model and
     * its state survives leaving this fragment.
     */
    private val introViewModel: TalveNexIntroViewModel by viewModels(
        ownerProducer = { containerBackStackEntry },
        factoryProducer = { viewModelFactory }
    )

    private var binding: FlipperBaseBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate<FlipperBaseBinding>(
                inflater,
                Layouts.fragment_intro,
                container,
                false
            ).apply {
                lifecycleOwner = viewLifecycleOwner
                state = introViewModel
                // Error component wired to finish the activity, so an error here exits the whole
                // flow.
                flipperState = exitHandler
            }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The allowed start (the view model's DefaultFlowChecks event) goes on to the test presentation
        // by the intro's event observer; its load states (loading, loaded, failed) are not the start's outcome.
        introViewModel.events.filterIsInstance<DefaultFlowChecks>().asLiveData().observe(viewLifecycleOwner, IntroEventObserver(this))
        introViewModel.events.asLiveData().observe(viewLifecycleOwner, stateObserver)
        // A failed start check (the view model's NavigateBackEvent) shows the error view, whose button leaves the checks.
        introViewModel.nonNullState.asLiveData().observe(viewLifecycleOwner) { if (it == NavigateBackEvent) binding?.cardFlipper?.displayedChild = 1 }
    }

    private fun onStateChanged(introState: TalveNexIntroState) {
        // Optional consent documents are converted only when present; otherwise null is passed as
        // the argument.
        val action = TalveNexIntroFragmentDirections.actionFragmentIntroToTalveNexVolumeFragment(
            notice = introState.notice.toArguments(),
            combinedTermsAndConditionsConsentDocument = introState.combinedTermsAndConditionsConsentDocuments?.toConsentDocumentArguments(),
            biometricConsentDocument = introState.biometricConsentDocument?.toConsentDocumentArguments(),
            showBiometricOptOut = introState.isBiometricOptOutEnabled,
            languages = introState.languages
        )
        findNavController().navigate(action)
    }

    /**
     * ExitIntro and a denied start (on to the screen that says why) act here. The other events
     * are listed so that the when stays exhaustive.
     */
    private val stateObserver =
        Observer<TalveNexIntroState> { event ->
            when (event) {
                is TalveNexIntroState.ExitIntro -> onExitRequested()
                is DenyAssessmentStartEvent -> IntroEventObserver(this).onChanged(event)
                is TalveNexIntroState.BiometricOptOutConsentSaved -> Unit
                is TalveNexIntroState.CombinedTermsAndConditionsConsentSaved -> Unit
                is TalveNexIntroState.IdentityIsVerified -> Unit
            }
        }

    /**
     * Finishes the activity rather than popping the back stack, which leaves the pre-flight flow
     * entirely.
     */
    private fun onExitRequested() = requireActivity().finish()

    private val exitHandler = GenericErrorViewModel(::onExitRequested)
}
