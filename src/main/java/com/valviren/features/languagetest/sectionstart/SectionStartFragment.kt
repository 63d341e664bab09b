/*
 * Shows a section's intro screen and starts the section's area flow when the shared area state
 * calls for it. The layout is inflated hidden with its details transparent; a state observer on
 * the grandparent-scoped ThemeAreaViewModel shows it and fades the details in on ExpandedState or
 * IdleState, and hides it on HiddenState. A sectionTitle event from SectionStartViewModel is
 * handled once: it hides the screen, sets the shared state to ShownState and consumes the section
 * start. The click listener and the automatic start in onViewCreated both go through startSection.
 */
package com.valviren.features.languagetest.sectionstart

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.ralletro.FunctionClickListener as ViewClickListener
import app.languagetest.expandable.ExpandableState as AreaState
import app.languagetest.expandable.CollapsedState
import app.languagetest.expandable.ExpandedState
import app.languagetest.expandable.HiddenState
import app.languagetest.expandable.IdleState
import app.languagetest.expandable.ShownState
import app.languagetest.expandable.SingletonTypeA
import base.BaseFragment
import app.databinding2.SectionStartBinding
import com.valviren.R
import app.assessment.ThemeAreaViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.section.start.SectionStartFragmentArgs
import app.section.start.SectionStartViewModel

class SectionStartFragment : BaseFragment() {

    companion object

    private var binding: SectionStartBinding? = null

    private val flowViewModel: SectionStartFragmentArgs by navArgs()
    /**
     * Koin builds this view model with the section id from the navigation arguments as its
     * parameter, so each section gets its own timer and text state.
     */
    private val sectionStartViewModel: SectionStartViewModel by viewModel { parametersOf(flowViewModel.sectionId) }

    /**
     * Shared with the parent fragment, so area state and flow start are coordinated with sibling
     * screens: the in-progress screen, above the content graph's host (as the compiled fragment's owner).
     */
    private val stateViewModel: ThemeAreaViewModel by viewModel(ownerProducer = { requireParentFragment().requireParentFragment() })
    /**
     * Scoped to this fragment, unlike stateViewModel; here only its themeId is read, for the
     * themed inflater.
     */
    private val areaViewModel: ThemeAreaViewModel by viewModel<ThemeAreaViewModel>()

    private val introLazy = lazy { flowViewModel.sectionId }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Status event:", "[Section Intro] Fragment CREATED: ${hashCode()}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cloned inflater resolves the layout's theme attributes against themeId instead of
        // the host's theme.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), areaViewModel.themeId))
        binding = DataBindingUtil.inflate<SectionStartBinding>(themedInflater, R.layout.fragment_section_start, container, false).apply {
            // The setter, which observes the countdown (the property assigned the binding's bare field).
            setCountdownData(sectionStartViewModel.timerValue)
            titleData = sectionStartViewModel.timerState
            primaryTextData = sectionStartViewModel.instructionState
            secondaryTextData = sectionStartViewModel.audioState
            clickListener = ViewClickListener(::startSection)
            lifecycleOwner = viewLifecycleOwner
            // Starts transparent so that startSectionStartScreen can animate the details up to
            // alpha 1.
            sectionDetails.root.alpha = 0f
            // Hidden until stateObserver sees ExpandedState or IdleState.
            root.visibility = View.GONE
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("Status event:", "[Section Intro] Fragment DESTROYED: ${hashCode()}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("Status event:", "[Section Intro] View DESTROYED for fragment: ${hashCode()}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentViewModel = stateViewModel
        val state = parentViewModel.areaState
        Log.d("Status event:", "[Section Intro] View CREATED for fragment: ${hashCode()} & state: $state")
        // Any CollapsedState instance starts the flow, hence the type check rather than equality.
        val initialExpandedCollapsed = state is CollapsedState
        // IdleState starts the flow only on a fresh creation: after recreation with saved state,
        // IdleState alone does not start it again.
        val initialStartSection = savedInstanceState == null && state == IdleState
        if (initialExpandedCollapsed || initialStartSection) {
            Log.d("Status event:", "[Section Intro] Starting the flow!")
            startSection()
        }
        // LiveData hands a new observer its current value once it is active, so a state already
        // set to ExpandedState or IdleState shows the screen straight away.
        parentViewModel.areaStateLiveData().observe(viewLifecycleOwner, stateObserver)
        sectionStartViewModel.sectionTitle.observe(viewLifecycleOwner, eventObserver)
        // The Start click's event (the area flow's start) ends the intro, as the compiled click does.
        stateViewModel.events.asLiveData().observe(viewLifecycleOwner) { if (it === SingletonTypeA.INSTANCE) sectionStartViewModel.skipSectionStart() }
    }

    private fun startSection() {
        stateViewModel.startAreaFlow()
    }

    private val flowObserver = Observer<AreaEventState?> { lastEvent ->
        when (lastEvent?.data) {
            AreaEventState.Second.Intro -> Unit
            else -> Unit
        }
    }

    private val stateObserver = Observer<AreaState?> { state ->
        Log.d("Status event:", "[Section Intro] State CHANGED for Fragment ${hashCode()}: $state")
        // ShownState, CollapsedState and null fall through and leave the visibility unchanged.
        when (state) {
            ExpandedState, IdleState -> startSectionStartScreen()
            HiddenState -> finishSectionStartScreen()
            else -> Unit
        }
    }

    private fun startSectionStartScreen() {
        sectionStartViewModel.startSectionStart()
        // Must follow startSectionStart so the screen becomes visible with the view model's intro
        // state already started.
        binding?.root?.visibility = View.VISIBLE
        // The details, transparent since onCreateView, fade in as the compiled content observer fades them.
        binding?.sectionDetails?.root?.animate()?.alpha(1f)
    }

    private fun finishSectionStartScreen() {
        binding?.root?.visibility = View.GONE
    }

    /**
     * Null values are ignored; a non-null event goes to initSectionStart, which acts on it once.
     */
    private val eventObserver = Observer<StringDescription?> { sectionTitle ->
        sectionTitle?.let { initSectionStart(it) }
    }

    /**
     * getContentIfNotHandled yields null once the content has been read, so an event delivered
     * again (for example to a new view's observer) returns early and changes nothing.
     */
    private fun initSectionStart(sectionName: StringDescription) {
        // The intro's end (the compiled observer's): the screen hides, once, the area collapses and the section
        // start is consumed.
        sectionName.getContentIfNotHandled() ?: return
        binding?.root?.visibility = View.GONE
        // Setting the shared value notifies every active observer of the area state, including
        // this fragment's stateObserver, which ignores ShownState.
        stateViewModel.areaStateLiveData().value = ShownState
        sectionStartViewModel.consumeSectionStart()
    }

    /**
     * Used by BaseFragment as this screen's name.
     */
    override fun getScreenName(): String {
        return "SectionStartFragment"
    }

    /**
     * Reported as the screen-view event for the section start.
     */
    override fun getScreenViewEvent(): ScreenViewEvent {
        return ScreenViewEvent.SCREEN_VIEW_SECTION_START
    }
}
