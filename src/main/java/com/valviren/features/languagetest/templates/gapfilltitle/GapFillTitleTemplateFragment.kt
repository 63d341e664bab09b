/*
 * Shows a gap-fill title question: a GapFillBinding is inflated, and a multichoice bottom sheet is
 * inflated into its root at runtime and bound by hand to the view model's quiz state and button
 * model. A timer keyed to attemptCount reports the end of its animation to the view model, and
 * each completionState event opens a dialog whose positive action is the callback carried by the
 * event. Back tracking is started in onViewCreated and stopped in onDestroyView against the
 * grandparent fragment's nav controller.
 */
package com.valviren.features.languagetest.templates.gapfilltitle

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding2.GapFillBinding
import app.databinding2.QuizBinding
import com.valviren.R
import navigation.NavigationHelper
import app.templates.BaseTemplateFragment
import app.templates.BottomSheetTemplateFragment
import gapfilltitle.GapFillTitleTemplateViewModel
import tracking.FragmentTracker

class GapFillTitleTemplateFragment: BottomSheetTemplateFragment<GapFillTitleTemplateViewModel>() {

    /**
     * Uses the androidx viewModels delegate, so the instance is scoped to this fragment and
     * created on first access.
     */
    override val viewModel by viewModels<GapFillTitleTemplateViewModel>()
    override val bottomSheetState = 4
    private val backFragmentTracker = FragmentTracker(24)
    override val screenViewEvent: ScreenViewEvent get() = ScreenViewEvent.SCREEN_VIEW_GAP_FILL_TITLE_TEMPLATE
    override val fragmentName: String get() = "GapFillTitleTemplateFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Held only as a local, since nothing after onCreateView reads the binding.
        val binding: GapFillBinding = GapFillBinding.inflate(layoutInflater, null, false)

        binding.viewModel = viewModel

        binding.lifecycleOwner = viewLifecycleOwner
        // The options and Next in the bottom-sheet template's sheet at the bottom (bottomsheet_multichoice, the held
        // CurrencyPickerParent's case 23), as the long-reading template adds it.
        val root = binding.root as ViewGroup
        // binding.root must be a ViewGroup or the cast throws; the sheet takes its layout params
        // from root without being attached by inflate, and addView then makes it root's last
        // child.
        val sheet = QuizBinding(layoutInflater.inflate(R.layout.bottomsheet_multichoice, root, false).also { root.addView(it) })
        sheet.setAnswerAdapter(spaceItemDecoration(R.dimen.answer_list_vertical_space))
        sheet.setQuizState(viewModel.quizState)
        sheet.setAnswerState(viewModel.buttonModel)
        // The sheet is a separate binding, so it needs its own lifecycle owner for its
        // LiveData-backed expressions to update.
        sheet.lifecycleOwner = viewLifecycleOwner

        // Here the timer's start flow is the view model's attemptCount.
        BaseTemplateFragment.bindTimerContent(
            composeView = binding.timerView,
            timerStartFlow = viewModel.attemptCount,
            backFragmentState = backFragmentTracker.state,
            onTimerEndAction = {
                viewModel.onTimerAnimationFinished()
            }
        )

        // Unlike the other templates, the positive action is taken from the event rather than
        // being a fixed back press.
        viewModel.completionState.observe(viewLifecycleOwner) {
            showEventDialog(
                it.title,
                it.message,
                it.positiveText,
                it.negativeText,
                it.positiveCallback
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        // If either parent fragment is missing, null is passed to untrack.
        backFragmentTracker.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        backFragmentTracker.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
