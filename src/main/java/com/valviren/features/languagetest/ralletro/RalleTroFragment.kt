/*
 * Runs the in-progress language test screen. onCreateView picks theme overlays from the assessment
 * flow type, stores them in the theme view model's saved state and inflates the layout through a
 * themed inflater, adding a header child fragment once. onViewCreated observes three
 * BannerViewModel streams: state events go to a RalleTroObserver, navigation directions go
 * straight to the outer nav controller, and other events go to a second RalleTroObserver.
 * buildBundle turns an exam event into destination arguments, which navigateIfTemplateChanged
 * applies to the nested controller from getNavController, skipping repeats. The injected
 * destination listener is added in onViewCreated and removed in onDestroyView.
 */
package com.valviren.features.languagetest.ralletro

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.flow.sittings.FlowType
import com.valviren.features.languagetest.header.HeaderFragment
import com.valviren.features.languagetest.navigation.ErrorTypeBundle
import com.valviren.features.languagetest.navigation.LoadingActionBundle
import com.valviren.features.sytarel.SecuritySytarelFlowType
import app.databinding2.ExpandableAlertBase as FragmentExamInProgressBinding
import com.valviren.R as DesignSystemR
import app.exam.model.ErrorState
import app.exam.model.VelriLia as ExamFlowEvent
import app.exam.model.SecuritySectionBreakFlow as FormEvent
import app.exam.model.ItemState
import app.exam.model.LoadingState
import app.exam.model.SectionCompleted
import app.exam.model.SectionInterruptFlow
import app.exam.model.SectionStart
import app.ralletro.BannerViewModel
import app.ralletro.RalleTroFragmentArgs
import app.ralletro.LanguageTestViewModel
import app.ralletro.suspendNoise
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.valviren.R
import app.assessment.ThemeAreaViewModel
import sytarel.ScreenNavigationListener as ScreenListener
import logging.ErrorLogger as Logger
import app.ralletro.RalleTroObserver
import org.koin.android.ext.android.inject
import app.ui.components.handleBackPress

class RalleTroFragment : Fragment() {

    /**
     * Injected through Koin; it is added to the outer nav controller for each view and removed in
     * onDestroyView, so it is registered once per view.
     */
    private val navControllerLazy: ScreenListener by inject()

    private var pendingSection: String = ""

    internal val contentViewModel: BannerViewModel by viewModels { BannerViewModel.Factory(this) }

    /**
     * Carries the assessment flow type as a raw string that names a FlowType.
     */
    internal val args: RalleTroFragmentArgs by navArgs()

    private val stateViewModel: LanguageTestViewModel by viewModels { LanguageTestViewModel.Factory(this) }

    internal val themeViewModel: ThemeAreaViewModel by viewModels { ThemeAreaViewModel.Factory(this) }

    private var binding: FragmentExamInProgressBinding? = null

    /**
     * Used for each template navigation: it pops back to the content graph, keeping the graph
     * itself (not inclusive) and not saving the state of popped entries.
     */
    private val navOptions = navOptions {
        popUpTo(R.id.language_test_content_graph) {
            saveState = false
            inclusive = false
        }
    }

    /**
     * A fresh RalleTroObserver built with 0 handles each state event; it is not reused between
     * events.
     */
    private val stateObserver = Observer<ExamFlowEvent> { event ->
        RalleTroObserver(this, 0).onChanged(event)
    }

    /**
     * Navigates with this fragment's own nav controller, not the nested test-states controller
     * that getNavController returns.
     */
    private val contentObserver = Observer<NavDirections> { directions ->
        findNavController().navigate(directions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied to a local so the coroutine captures the view model and not the fragment.
        val viewModel = contentViewModel
        // Runs on a background dispatcher once per fragment instance; viewModelScope cancels it
        // when the view model is cleared, not when the view is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.suspendNoise()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the add in onViewCreated; without this, each recreated view would register
        // the listener again.
        findNavController().removeOnDestinationChangedListener(navControllerLazy)
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val theme = themeViewModel.themeStore
        // valueOf throws IllegalArgumentException if the argument is not exactly a FlowType name.
        val assessmentFlow = FlowType.valueOf(args.assessmentFlowType)
        // Writing and speaking flows get their own overlays and every other flow falls back to
        // core skills; for example SPEAKING_FLOW stores ThemeOverlay_ES_Speaking under
        // KEY_THEME_ID and ThemeOverlay_ES_SpeakingDialog under KEY_THEME_DIALOG_ID.
        val dialogTheme = when(assessmentFlow) {
            FlowType.WRITING_FLOW -> DesignSystemR.style.ThemeOverlay_ES_WritingDialog
            FlowType.SPEAKING_FLOW -> DesignSystemR.style.ThemeOverlay_ES_SpeakingDialog
            else -> DesignSystemR.style.ThemeOverlay_ES_CoreSkillsDialog
        }
        val integer = when(assessmentFlow) {
            FlowType.WRITING_FLOW -> DesignSystemR.style.ThemeOverlay_ES_Writing
            FlowType.SPEAKING_FLOW -> DesignSystemR.style.ThemeOverlay_ES_Speaking
            else -> DesignSystemR.style.ThemeOverlay_ES_CoreSkills
        }
        // Both ids are saved before themeId is read below for the themed inflater.
        theme.savedStateHandle.set("KEY_THEME_ID", integer)
        theme.savedStateHandle.set("KEY_THEME_DIALOG_ID", dialogTheme)
        // Cloning the inflater applies themeId to every view inflated for this fragment without
        // changing the activity's theme.
        val themedContext = inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeViewModel.themeId))

        binding = FragmentExamInProgressBinding.inflate(
            themedContext, container, false
        ).apply {
            lifecycleOwner = this@RalleTroFragment.viewLifecycleOwner
            setViewModel(stateViewModel)
            // Exit clicks pass the current themeId to the content view model.
            setClickListener { contentViewModel.onExitClicked(themeViewModel.themeId) }
            val assessmentFlowType = args.assessmentFlowType

            // The header receives the flow type as the same raw string passed in the navigation
            // arguments; a header the fragment manager kept (a recreation, a view made again) is not added twice.
            if (childFragmentManager.findFragmentById(R.id.container_header) == null) childFragmentManager.beginTransaction()
                .add(
                    R.id.container_header,
                    HeaderFragment::class.java,
                    bundleOf(Pair("assessmentFlowType", assessmentFlowType))
                )
                .commit()
        }

        handleBackPress(this)

        // Non-null here because it was assigned just above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null states are dropped and values are delivered on the main dispatcher.
        contentViewModel.state
            .filterNotNull()
            .asLiveData(Dispatchers.Main)
            .observe(viewLifecycleOwner, stateObserver)
        contentViewModel.navigationEvents
            .asLiveData()
            .observe(viewLifecycleOwner, contentObserver)
        // A separate RalleTroObserver, built with 1, handles these events.
        contentViewModel.events
            .asLiveData()
            .observe(viewLifecycleOwner, RalleTroObserver(this, 1))
        // Added on each view creation; onDestroyView removes it.
        findNavController().addOnDestinationChangedListener(navControllerLazy)
    }


    /**
     * Maps an exam event to the argument bundle its destination expects. Section-break and
     * interrupt events both set FLOW_TYPE and IS_LAST_SECTION, with the interrupt always false,
     * while loading and error bundles also carry the current themeId. SectionCompleted and any
     * other type throw NoWhenBranchMatchedException, so callers must pass only the listed types.
     */
    internal fun buildBundle(event: ExamFlowEvent): Bundle = when (event) {
        is FormEvent -> bundleOf(
            "IS_LAST_SECTION" to event.noItemAvailable,
            "FLOW_TYPE" to SecuritySytarelFlowType.SECTION_BREAK
        )

        is SectionStart -> bundleOf(
            "sectionId" to event.sectionId
        )

        is SectionInterruptFlow -> bundleOf(
            "IS_LAST_SECTION" to false,
            "FLOW_TYPE" to SecuritySytarelFlowType.INTERRUPT
        )

        is LoadingState -> bundleOf(
            "loadingAction" to LoadingActionBundle(event.type),
            "themeId" to themeViewModel.themeId
        )

        is ErrorState -> bundleOf(
            "errorType" to ErrorTypeBundle(event.type),
            "themeId" to themeViewModel.themeId
        )

        is ItemState -> bundleOf(
            "ITEM_ID" to event.itemId
        )

        is SectionCompleted -> throw NoWhenBranchMatchedException()

        else -> throw NoWhenBranchMatchedException()
    }

    // Navigates unless the current destination already shows the same template with equal arguments.
    internal fun navigateIfTemplateChanged(navController: NavController, destinationId: Int, args: Bundle) {
        // Compared with the nested controller's current destination, which is null before any
        // graph is set.
        val currentDestinationId = navController.currentDestination?.id
        // A missing back stack entry or missing arguments count as an empty bundle.
        val currentArgs = navController.currentBackStackEntry?.arguments ?: bundleOf()
        // The arguments match only when the key sets are equal (the intersection equals both sets)
        // and every value is equal by ==; for example, current {ITEM_ID=3} matches new {ITEM_ID=3}
        // but not {ITEM_ID=3, sectionId=s}.
        val isSameArgs = currentArgs.keySet().intersect(args.keySet()) == currentArgs.keySet() &&
            currentArgs.keySet().intersect(args.keySet()) == args.keySet() &&
            currentArgs.keySet().all { key -> currentArgs.get(key) == args.get(key) }
        val isSameDestination = currentDestinationId == destinationId
        // Navigates when the destination differs, or when it is the same but the arguments differ;
        // the same destination with matching arguments is skipped.
        if (!isSameDestination || (isSameDestination && !isSameArgs)) {
            Logger.log("Navigating to new template: $args", "INTERRUPT", null)
            navController.navigate(destinationId, args, navOptions)
        }
    }

    internal fun getNavController(): NavController {
        // Finds the nested host in container_test_states; the cast throws if that container holds
        // no NavHostFragment, so call this only once the view's child fragments exist.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.container_test_states) as NavHostFragment
        return navHostFragment.navController
    }
}
