/*
 * Wraps a Compose screen in a fragment: the view model comes from Koin, and its uiState goes to
 * IxdeVanTemplateScreen under the app theme, together with the tracker's state. The tracker is
 * registered with the grandparent fragment's navigation controller once the view exists, and
 * unregistered with it when the view is destroyed.
 */
package com.valviren.features.languagetest.templates.ixdevan

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.BrandApplicationTheme
import ixdevan.IxdeVanViewModel
import navigation.NavigationHelper
import app.templates.BaseTemplateFragment
import tracking.FragmentTracker

class IxdeVanTemplateFragment : BaseTemplateFragment<IxdeVanViewModel>() {

    override val fragmentName: String get() = "IxdeVanTemplateFragment"

    override val screenViewEvent: ScreenViewEvent get() = ScreenViewEvent.SCREEN_VIEW_LISTEN_AND_REPEAT_TEMPLATE

    /**
     * Resolved lazily through Koin's viewModel delegate, not through the base class's
     * viewModelFactory as the other templates do.
     */
    override val viewModel: IxdeVanViewModel by viewModel()

    /**
     * Built once per fragment instance, so it survives view recreation and is tracked and
     * untracked again on each view lifecycle.
     */
    private val lifecycleHelper = FragmentTracker(24)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView {
            BrandApplicationTheme {
                // uiState is passed through uncollected, so the screen itself decides how to read
                // it.
                IxdeVanTemplateScreen(
                    uiState = viewModel.uiState,
                    backFragmentState = lifecycleHelper.state
                )
            }
        }

    override fun onDestroyView() {
        // Repeats the lookup from onViewCreated, so the same controller (or null, when there is no
        // grandparent) is handed back.
        lifecycleHelper.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers with the navigator of the hosting fragment's parent, if there is one.
        lifecycleHelper.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
