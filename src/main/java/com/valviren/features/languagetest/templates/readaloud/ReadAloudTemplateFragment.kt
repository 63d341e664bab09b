/*
 * Hosts the read-aloud template screen as a Compose view and gives it the injected view model and
 * the tracker's state. The tracker is registered with the navigation controller two fragment
 * levels up once the view exists. It is unregistered before the base class tears the view down, so
 * tracking spans only the view's lifetime.
 */
package com.valviren.features.languagetest.templates.readaloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController
import app.analytics.screen.ScreenViewEvent
import tracking.FragmentTracker
import readaloud.ReadAloudViewModel
import app.templates.BaseTemplateFragment

internal class ReadAloudTemplateFragment : BaseTemplateFragment<ReadAloudViewModel>() {
    override val screenViewEvent: ScreenViewEvent = ScreenViewEvent.SCREEN_VIEW_READ_ALOUD_TEMPLATE

    override val fragmentName: String = ReadAloudTemplateFragment::class.java.simpleName

    override val viewModel: ReadAloudViewModel by viewModel()

    // Attached to the grandparent fragment's navigation controller while the view exists
    private val navigationObserver = FragmentTracker(24)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView {
            ReadAloudTemplateScreen(viewModel, navigationObserver.state)
        }

    override fun onDestroyView() {
        // The same two-level parent lookup as in onViewCreated finds the controller to release. If
        // either parent fragment is missing, the safe calls pass null instead of throwing.
        navigationObserver.untrack(parentFragment?.parentFragment?.findNavController())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracking starts before the base class's onViewCreated runs, so the state handed to the
        // screen is already tied to the controller.
        navigationObserver.track(parentFragment?.parentFragment?.findNavController())
        super.onViewCreated(view, savedInstanceState)
    }
}
