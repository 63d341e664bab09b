package com.valviren.features.languagetest.dradanex

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import app.dradanex.DradaNexFragmentArgs
import app.dradanex.DradaNexViewModel
import languagetestbinding.FragmentDradaNexBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uicomponents.installTts

/**
 * Shows the camera violation state and closes itself when the view model emits a violation event.
 */
class DradaNexFragment : BaseFragment() {

    override val screenTag: String
        get() = "DradaNexFragment"

    override val screenViewEvent: ScreenViewEvent
        get() = ScreenViewEvent.SCREEN_VIEW_CAMERA_VIOLATION

    private val viewModel: DradaNexViewModel by viewModel()

    /**
     * Nullable so it can be released in onDestroyView while the fragment stays alive.
     */
    private var binding: FragmentDradaNexBinding? = null

    /**
     * Safe-call because a late state may arrive after the binding is cleared.
     */
    private val stateObserver = Observer<DradaNexState> { state -> binding?.state = state }
    /**
     * Any emitted value pops this screen; the payload is ignored.
     */
    private val violationObserver = Observer<Any> { findNavController().popBackStack() }

    private val parentViewModel: DradaNexFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Themes the layout from the navigation argument theme.
        val inflaterWithComponentTheme =
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), parentViewModel.theme))
        val binding =
            FragmentDradaNexBinding.inflate(
                inflaterWithComponentTheme
            ).apply {
                lifecycleOwner = viewLifecycleOwner
                vm = viewModel
            }
        this.binding = binding
        // Called after the binding is stored, once a view hierarchy exists.
        installTts(this)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the reference so the destroyed view can be collected.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.asLiveData().observe(
            viewLifecycleOwner,
            stateObserver
        )
        viewModel.violationEvents.observe(viewLifecycleOwner, violationObserver)
    }
}
