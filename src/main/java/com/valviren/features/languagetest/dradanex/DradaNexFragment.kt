/*
 * Shows a camera-violation screen bound to DradaNexViewModel. It is inflated with a theme id from
 * the navigation arguments, and back presses go through handleBackPress. Once the view exists, the
 * uiState and events flows are turned into LiveData and sent to two DradaNexObserver instances,
 * both scoped to the view lifecycle. The binding sits in a nullable field that is set in
 * onCreateView and cleared in onDestroyView, so it is non-null only while the view exists.
 */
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
import app.databinding2.SytarelOverlayBase as FragmentDradaNexBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dradanex.DradaNexObserver
import app.ui.components.handleBackPress

class DradaNexFragment : BaseFragment() {

    override fun getScreenName(): String = "DradaNexFragment"

    override fun getScreenViewEvent(): ScreenViewEvent = ScreenViewEvent.SCREEN_VIEW_CAMERA_VIOLATION

    private val viewModel: DradaNexViewModel by viewModel()

    /**
     * Internal and nullable, so anything reading it after onDestroyView sees null and must handle
     * that case.
     */
    internal var binding: FragmentDradaNexBinding? = null

    private val stateObserver = DradaNexObserver(this, 0)
    /**
     * Continuing goes back to the test; leaving opens the leave confirmation.
     */
    private val violationObserver = DradaNexObserver(this, 1)

    /**
     * Read in onCreateView for themeId. navArgs throws if the fragment has no arguments.
     */
    internal val parentViewModel: DradaNexFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflaterWithComponentTheme =
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), parentViewModel.themeId))
        val binding =
            FragmentDradaNexBinding.inflate(
                inflaterWithComponentTheme
            ).apply {
                lifecycleOwner = viewLifecycleOwner
                setViewModel(this@DradaNexFragment.viewModel)
            }
        this.binding = binding
        // Called on each view creation, so the back-press handling is set up again whenever the
        // view is rebuilt.
        handleBackPress(this)
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // asLiveData collects each flow only while its LiveData has an active observer, so
        // collection follows the view lifecycle.
        viewModel.uiState.asLiveData().observe(
            viewLifecycleOwner,
            stateObserver
        )
        viewModel.events.asLiveData().observe(viewLifecycleOwner, violationObserver)
    }
}
