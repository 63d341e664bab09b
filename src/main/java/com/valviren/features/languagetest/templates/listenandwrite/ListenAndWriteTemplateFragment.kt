/*
 * Shows the listen-and-write template as a Compose screen in a fragment. It gets a
 * WritingViewModel from the base class's factory, collects its uiState inside composition and
 * passes the current value to ListenAndWriteScreen along with the tracker's state. A tracker is
 * registered with the grandparent's navigation controller in onViewCreated and unregistered in
 * onDestroyView, so each view lifecycle has one matching pair.
 */
package com.valviren.features.languagetest.templates.listenandwrite

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import app.writing.session.WritingViewModel
import screens.BrandApplicationTheme
import navigation.NavigationHelper
import app.templates.BaseTemplateFragment
import tracking.FragmentTracker

class ListenAndWriteTemplateFragment : BaseTemplateFragment<WritingViewModel>() {

    override val fragmentName: String get() = "ListenAndWriteTemplateFragment"

    override val screenViewEvent: ScreenViewEvent get() = ScreenViewEvent.SCREEN_VIEW_LISTEN_AND_WRITE_TEMPLATE

    /**
     * Scoped to this fragment and created on first access by the factory that BaseTemplateFragment
     * supplies.
     */
    override val viewModel: WritingViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * Kept for the fragment's whole life, so it outlives each view; only its registration follows
     * the view.
     */
    private val lifecycleHelper = FragmentTracker(24)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView {
            BrandApplicationTheme {
                // collectAsState subscribes during composition, so every new uiState emission
                // recomposes the screen with a plain value rather than a flow.
                ListenAndWriteScreen(
                    state = viewModel.uiState.collectAsState().value,
                    backFragmentState = lifecycleHelper.state
                )
            }
        }

    override fun onDestroyView() {
        // Uses the same grandparent lookup as onViewCreated, so a fragment without one passes null
        // at both ends.
        lifecycleHelper.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers with the navigator of the hosting fragment's parent, if there is one.
        lifecycleHelper.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
