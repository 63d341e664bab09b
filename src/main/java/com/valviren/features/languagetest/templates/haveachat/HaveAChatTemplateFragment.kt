/*
 * Shows the have-a-chat template as a Compose view inside a template fragment, backed by a chat
 * view model. That view model is scoped to the parent fragment and is shared with it. The fragment
 * is tracked against its grandparent fragment's navigation controller while its view exists. It
 * starts tracking in onViewCreated and stops in onDestroyView, each before calling the base class.
 */
package com.valviren.features.languagetest.templates.haveachat

import tracking.FragmentTracker
import navigation.NavigationHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.templates.BaseTemplateFragment
import app.chat.ChatViewModel
import app.analytics.screen.ScreenViewEvent

class HaveAChatTemplateFragment: BaseTemplateFragment<ChatViewModel>() {
    override val screenViewEvent: ScreenViewEvent = ScreenViewEvent.SCREEN_VIEW_HAVE_A_CHAT_TEMPLATE
    override val fragmentName: String = HaveAChatTemplateFragment::class.java.simpleName

    private val viewModelLazy = viewModel<ChatViewModel>(
        ownerProducer = { requireParentFragment() },
        extrasProducer = { defaultViewModelCreationExtras }
    )
    internal val fragmentTracker = FragmentTracker(24)

    override val viewModel: ChatViewModel get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView { HaveAChatTemplate() }

    override fun onDestroyView() {
        // When there is no grandparent fragment, the let block is skipped and null is passed to
        // untrack.
        fragmentTracker.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentTracker.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
