/*
 * Shows a gap-fill paragraph question inside a bottom-sheet template. onCreateView inflates the
 * binding and hands it the view model, its progress state, a spaced options list and the two sheet
 * container ids, then starts a timer driven by the view model's selected-option flow. Two
 * view-model streams drive the screen after that: a ProgressSignal on submitEvent relayouts the
 * sheet and runs a data-ready task, and each navigation event opens a dialog whose positive button
 * goes back. The back tracker is registered against the grandparent fragment's nav controller once
 * the view exists and is unregistered before the view is torn down.
 */
package com.valviren.features.languagetest.templates.gapfillparagraph

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import app.tasks.TemplateDataReadyTask
import parcel.ProgressSignal
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.databinding2.GapFillBottomSheetBinding
import navigation.NavigationHelper
import gapfill.GapFillParagraphTemplateViewModel
import app.assessment.DimenRes
import app.assessment.ViewIds
import app.templates.BaseTemplateFragment
import app.templates.BottomSheetTemplateFragment
import tracking.FragmentTracker

class GapFillParagraphTemplateFragment : BottomSheetTemplateFragment<GapFillParagraphTemplateViewModel>() {

    /**
     * Supplied by Koin's viewModel delegate, so it is created on first access and scoped to this
     * fragment.
     */
    override val viewModel by viewModel<GapFillParagraphTemplateViewModel>()
    private val backFragmentTracker = FragmentTracker(24)
    override val bottomSheetState = 4
    /**
     * Passed to the binding as options in onCreateView, covering the answers container and the
     * Next button container.
     */
    private val bottomSheetViewIds = listOf(ViewIds.container_answers, ViewIds.container_btn_next)
    override val screenViewEvent: ScreenViewEvent get() = ScreenViewEvent.SCREEN_VIEW_GAP_FILL_PARAGRAPH_TEMPLATE
    override val fragmentName: String get() = "GapFillParagraphTemplateFragment"

    /**
     * lateinit because it is set in onCreateView and read again in onDestroyView, so onDestroyView
     * relies on a view having been created.
     */
    lateinit var binding: GapFillBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GapFillBottomSheetBinding.inflate(layoutInflater, null, false)

        binding.viewModel = viewModel

        // The timer takes selectedOptionFlow as its start flow and the tracker's state as the back
        // state, and reports the end of its animation to the view model.
        BaseTemplateFragment.bindTimerContent(
            composeView = binding.timerView,
            timerStartFlow = viewModel.selectedOptionFlow,
            backFragmentState = backFragmentTracker.state,
            onTimerEndAction = {
                viewModel.onTimerAnimationFinished()
            }
        )

        binding.stateModel = viewModel.progressState
        // The view lifecycle rather than the fragment's, so LiveData-backed binding expressions
        // stop updating with the view.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.optionsAdapter = spaceItemDecoration(
            DimenRes.answer_list_vertical_space
        )

        binding.options = bottomSheetViewIds

        // Any value that is not a ProgressSignal is ignored.
        viewModel.submitEvent.observe(viewLifecycleOwner) {
            // Queued before the layout request, so it runs on the pre-draw that follows the relayout.
            if (it is ProgressSignal) {
                OneShotPreDrawListener.add(binding.bottomSheet, TemplateDataReadyTask(binding.bottomSheet))
                binding.bottomSheet.requestLayout()
            }
        }
        // Title, message and button texts come from the event; the positive button presses back
        // through the activity's dispatcher, and the safe calls turn it into a no-op when
        // baseActivity is null.
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            showEventDialog(
                it.title,
                it.message,
                it.positiveText,
                it.negativeText,
                positiveFunction = {
                    baseActivity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Runs while the binding is still set, clearing the sheet's layout listener before super
        // tears the view down.
        binding.bottomSheet.templateLayoutListener = null
        // Uses the same grandparent-derived controller as onViewCreated; if either parent is
        // missing, null is passed.
        backFragmentTracker.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tracker is registered before the base class's onViewCreated runs.
        backFragmentTracker.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
