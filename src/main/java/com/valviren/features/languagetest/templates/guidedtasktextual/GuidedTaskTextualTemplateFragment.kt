/*
 * Shows the guided textual task template as a Compose view inside a template fragment. Its view
 * model comes from the parent fragment's scope, so the parent and this fragment share one
 * instance. While the view exists, the fragment is tracked against the navigation controller of
 * its grandparent fragment. Tracking starts before the base class handles onViewCreated and ends
 * before the base class tears the view down.
 */
package com.valviren.features.languagetest.templates.guidedtasktextual

import tracking.FragmentTracker
import navigation.NavigationHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.templates.BaseTemplateFragment
import app.scan.GuidedTaskTextualViewModel
import app.analytics.screen.ScreenViewEvent

class GuidedTaskTextualTemplateFragment : BaseTemplateFragment<GuidedTaskTextualViewModel>() {
    override val screenViewEvent: ScreenViewEvent = ScreenViewEvent.SCREEN_VIEW_GUIDED_TASK_TEXTUAL_TEMPLATE
    override val fragmentName: String = GuidedTaskTextualTemplateFragment::class.java.simpleName

    /**
     * Resolved lazily on the first read of viewModel; requireParentFragment throws if this
     * fragment is not nested in another.
     */
    private val viewModelLazy = viewModel<GuidedTaskTextualViewModel>(
        ownerProducer = { requireParentFragment() },
        extrasProducer = { defaultViewModelCreationExtras }
    )
    internal val fragmentTracker = FragmentTracker(24)

    override val viewModel: GuidedTaskTextualViewModel get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView { GuidedTaskTextualTemplate() }

    override fun onDestroyView() {
        fragmentTracker.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentTracker.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
