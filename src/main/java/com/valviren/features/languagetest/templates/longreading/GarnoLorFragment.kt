/*
 * Builds the long-reading template from two bindings: a main layout bound to
 * RetrievalTimerViewModel, and a multichoice sheet that is inflated separately and appended to
 * that layout's root. The sheet is wired to the model's question state, button model and a spaced
 * answer adapter. The timer runs from timerState and ends through onTimerFinished, and model
 * events go to onTemplateEvent. Unlike the listening template, neither binding is kept in a field.
 * The tracker is registered and unregistered with the grandparent's navigation controller around
 * the view.
 */
package com.valviren.features.languagetest.templates.longreading

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding2.ComposeBindingBase as FragmentTemplateLongtextBinding
import app.databinding2.QuizBinding
import com.valviren.R
import app.garnolor.RetrievalTimerViewModel
import navigation.NavigationHelper
import app.templates.BaseTemplateFragment
import app.templates.BottomSheetTemplateFragment
import tracking.FragmentTracker

class GarnoLorFragment : BottomSheetTemplateFragment<RetrievalTimerViewModel>() {

    override val fragmentName: String get() = "GarnoLorFragment"

    override val screenViewEvent: ScreenViewEvent get() = ScreenViewEvent.SCREEN_VIEW_LONG_READING_TEMPLATE

    override val viewModel: RetrievalTimerViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * Gives the base class a grid of 4 spans.
     */
    private val columnCount = 4

    override val spanCount: Int
        get() = columnCount

    private val lifecycleHelper = FragmentTracker(24)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reads the inflater once, so the main layout and the sheet are inflated by the same
        // inflater.
        val localLayoutInflater = layoutInflater
        val binding = FragmentTemplateLongtextBinding.inflate(localLayoutInflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The question's sheet at the bottom (the bottom-sheet template's bottomsheet_multichoice, CurrencyPickerParent's case 23):
        // the question, its options and Next.
        val root = binding.root as ViewGroup
        // attachToRoot is false, so the view gets the root's layout params without being attached;
        // addView then appends it after the root's existing children. The cast above throws if the
        // root is not a ViewGroup.
        val sheet = QuizBinding(localLayoutInflater.inflate(R.layout.bottomsheet_multichoice, root, false).also { root.addView(it) })
        sheet.setAnswerAdapter(spaceItemDecoration(R.dimen.answer_list_vertical_space))
        sheet.setQuizState(viewModel.questionState)
        sheet.setAnswerState(viewModel.buttonModel)
        // The sheet is a separate binding, so it needs its own lifecycle owner or its
        // LiveData-backed fields would not update.
        sheet.lifecycleOwner = viewLifecycleOwner
        // Positional arguments in the same order as the named call in the listening template:
        // compose view, start flow, tracker state, end action.
        BaseTemplateFragment.bindTimerContent(
            binding.timerView,
            viewModel.timerState,
            lifecycleHelper.state,
            { viewModel.onTimerFinished() },
        )

        // Observed with the view lifecycle, so the observer goes away with the view and is added
        // again on recreation.
        viewModel.events.observe(
            viewLifecycleOwner,
            Observer { onTemplateEvent(it) },
        )

        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        // Same grandparent lookup as in onViewCreated, so registration and unregistration hit the
        // same controller.
        lifecycleHelper.untrack(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers with the navigator of the hosting fragment's parent, if there is one.
        lifecycleHelper.track(parentFragment?.parentFragment?.let { NavigationHelper.navController(it) })
        super.onViewCreated(view, savedInstanceState)
    }
}
