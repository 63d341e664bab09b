/*
 * Shows a chat-style gap-fill question, the one reported with the gap-fill chat screen event, in a
 * bottom-sheet list layout. onCreateView binds the view model, its progress state, two spaced
 * lists (options with answer spacing, answers with chat spacing) and the two sheet container ids,
 * and starts a timer keyed to answerState. A ProgressSignal on submitEvent relayouts the sheet and
 * runs a data-ready task, and each finishedEvent opens a dialog whose positive button presses
 * back. The back tracker is registered against the grandparent's nav controller in onViewCreated
 * and unregistered in onDestroyView.
 */
package com.valviren.features.languagetest.templates.zalvovan

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import app.tasks.TemplateDataReadyTask
import parcel.ProgressSignal
import zalvovan.ZalvoVanTemplateViewModel
import app.databinding2.BottomSheetListBinding
import navigation.NavigationHelper
import app.assessment.DimenRes
import app.assessment.ViewIds
import app.templates.BaseTemplateFragment
import app.templates.BottomSheetTemplateFragment
import tracking.FragmentTracker

class ZalvoVanTemplateFragment : BottomSheetTemplateFragment<ZalvoVanTemplateViewModel>() {

    /**
     * Uses the androidx viewModels delegate, scoping the instance to this fragment.
     */
    override val viewModel by viewModels<ZalvoVanTemplateViewModel>()
    private val backFragmentTracker = FragmentTracker(24)
    private val bottomSheetViewIds = listOf(ViewIds.container_answers, ViewIds.container_btn_next)
    override val bottomSheetState = 4
    override val screenViewEvent: ScreenViewEvent get() = ScreenViewEvent.SCREEN_VIEW_GAP_FILL_CHAT_TEMPLATE
    override val fragmentName: String get() = "ZalvoVanTemplateFragment"

    /**
     * lateinit: assigned in onCreateView and read again in onDestroyView to clear the sheet's
     * layout listener.
     */
    lateinit var binding: BottomSheetListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetListBinding.inflate(
            layoutInflater,
            null,
            false
        )
        binding.stateModel = viewModel.progressState
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The two lists get different spacing resources: answer spacing for the options and chat
        // spacing for the answers.
        binding.optionsAdapter = spaceItemDecoration(DimenRes.answer_list_vertical_space)
        binding.answersAdapter = spaceItemDecoration(DimenRes.chat_list_vertical_space)
        binding.options = bottomSheetViewIds

        // Here the timer's start flow is the view model's answerState.
        BaseTemplateFragment.bindTimerContent(
            composeView = binding.timerView,
            timerStartFlow = viewModel.answerState,
            backFragmentState = backFragmentTracker.state,
            onTimerEndAction = {
                viewModel.onTimerAnimationFinished()
            }
        )

        // Values other than ProgressSignal are ignored.
        viewModel.submitEvent.observe(viewLifecycleOwner) {
            // Queued before the layout request, so it runs on the pre-draw that follows the relayout.
            if (it is ProgressSignal) {
                OneShotPreDrawListener.add(binding.bottomSheet, TemplateDataReadyTask(binding.bottomSheet))
                binding.bottomSheet.requestLayout()
            }
        }
        // The trailing lambda is the positive action; it presses back only when baseActivity is
        // present.
        viewModel.finishedEvent.observe(viewLifecycleOwner) {
            showEventDialog(
                it.title,
                it.message,
                it.positiveText,
                it.negativeText,
            ) {
                baseActivity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared while the binding is still set, before super tears the view down.
        binding.bottomSheet.templateLayoutListener = null
        backFragmentTracker.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If either parent fragment is missing, null is passed to track.
        backFragmentTracker.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
