/*
 * Shows the guided visual task template as a Compose view inside a template fragment. Its view
 * model is taken from the parent fragment's scope, so both fragments work on the same instance.
 * Between onViewCreated and onDestroyView the fragment is tracked against its grandparent
 * fragment's navigation controller. Tracking is started and stopped before the matching base class
 * callback runs.
 */
package com.valviren.features.languagetest.templates.guidedtaskvisual

import tracking.FragmentTracker
import navigation.NavigationHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.templates.BaseTemplateFragment
import app.validation.GuidedTaskVisualViewModel
import app.analytics.screen.ScreenViewEvent

class GuidedTaskVisualTemplateFragment : BaseTemplateFragment<GuidedTaskVisualViewModel>() {
    override val screenViewEvent: ScreenViewEvent = ScreenViewEvent.SCREEN_VIEW_GUIDED_TASK_VISUAL_TEMPLATE
    override val fragmentName: String = GuidedTaskVisualTemplateFragment::class.java.simpleName

    /**
     * Created on first access; requireParentFragment throws IllegalStateException when this
     * fragment has no parent fragment.
     */
    private val viewModelLazy = viewModel<GuidedTaskVisualViewModel>(
        ownerProducer = { requireParentFragment() },
        extrasProducer = { defaultViewModelCreationExtras }
    )
    internal val fragmentTracker = FragmentTracker(24)

    override val viewModel: GuidedTaskVisualViewModel get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView { GuidedTaskVisualTemplate() }

    override fun onDestroyView() {
        fragmentTracker.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentTracker.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
