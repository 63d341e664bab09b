package com.valviren.features.talvenex.testintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding5.FlipperBaseBinding
import app.preflight2.TalveNexIntroFragmentArgs
import app.preflight2.TalveNexIntroViewModel
import app.preflight2.IntroEventObserver
import app.preflight2.IntroFlowProvider
import app.preflight2.LoadState
import app.preflight2.NavigateBackEvent
import app.flow.sittings.FlowType
import com.valviren.R
import app.binding4.ViewIds
import app.ui.components.GenericErrorViewModel

class TalveNexIntroFragment : Fragment() {

    @JvmField
    val introViewModelDelegate: Lazy<TalveNexIntroFragmentArgs> = navArgs()

    /**
     * The flow type that the arguments name.
     */
    @JvmField
    val lazyContainer: Lazy<FlowType> = lazy { IntroFlowProvider(this, 0).invoke() as FlowType }

    private val viewModelFactory: ViewModelProvider.Factory by lazy { IntroFlowProvider(this, 1).invoke() as ViewModelProvider.Factory }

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
                R.layout.fragment_intro,
                container,
                false
            ).apply {
                lifecycleOwner = viewLifecycleOwner
                setVariable(101, introViewModel)
                // Error component wired to finish the activity, so an error here exits the whole
                // flow.
                setFlipperState(exitHandler)
            }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every non-null state flips the card: the error card when the start check failed, else
        // the loading card until an event moves the user on.
        introViewModel.nonNullState.asLiveData().observe(viewLifecycleOwner, ::onStateChanged)
        introViewModel.events.asLiveData().observe(viewLifecycleOwner, stateObserver)
    }

    private fun onStateChanged(introState: LoadState) {
        binding!!.cardFlipper.displayedChild = if (introState is NavigateBackEvent) 1 else 0
    }

    /**
     * An allowed start goes on to the test presentation, a denied one to the screen that says why.
     */
    private val stateObserver = IntroEventObserver(this)

    /**
     * Finishes the activity rather than popping the back stack, which leaves the pre-flight flow
     * entirely.
     */
    private fun onExitRequested() = requireActivity().finish()

    private val exitHandler = GenericErrorViewModel(::onExitRequested)
}
