/*
 * Shows the profiling level screen and swaps its container to an expanded layout with a scene
 * transition when the view model emits an expand event. Both layouts get the same view model and
 * this fragment as click handler, so level buttons in either layout reach onLevelButtonClick. That
 * method maps the clicked button's id to a Level and navigates onward with it. The expanded scene
 * is built in onViewCreated before the events observer is registered, because the observer reads
 * it.
 */
package com.valviren.features.profiling.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.transition.Scene
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.valviren.features.profiling.ProfilingEvent
import app.databinding.ProfilingViewModelFactory
import com.valviren.R
import com.valviren.features.profiling.databinding.FragmentLevelProfilingBinding
import com.valviren.features.profiling.databinding.LayoutProfilingLevelExpandedBinding
import com.valviren.features.profiling.viewmodel.ProfilingLevelViewModel
import com.valviren.mpp.domain.profiling.models.Level
import navigation.FragmentNavigation

class ProfilingLevelFragment : Fragment() {

    /**
     * Assigned in onViewCreated before the observer that uses it is attached, so the observer
     * never finds it uninitialized.
     */
    private lateinit var expandedScene: Scene
    /**
     * Scoped to this fragment and created by ProfilingViewModelFactory on first access, so both
     * bound layouts share one instance.
     */
    private val viewModel: ProfilingLevelViewModel by viewModels { ProfilingViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        DataBindingUtil.inflate<FragmentLevelProfilingBinding>(
            inflater, R.layout.fragment_level_profiling, container, false
        ).apply {
            viewModel = this@ProfilingLevelFragment.viewModel
            // The view's lifecycle, not the fragment's, stops LiveData bindings when the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            handler = this@ProfilingLevelFragment
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the container id is missing from the inflated layout.
        val rootView: ViewGroup = requireView().requireViewById(R.id.profiling_level_scene_container)
        // Inflated with no parent and not attached; the Scene places it in rootView only when
        // entered.
        val expendedLevelView = DataBindingUtil.inflate<LayoutProfilingLevelExpandedBinding>(
            LayoutInflater.from(rootView.context), R.layout.layout_profiling_level_expanded, null, false
        ).apply {
            viewModel = this@ProfilingLevelFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            handler = this@ProfilingLevelFragment
        }.root
        expandedScene = Scene(rootView, expendedLevelView)

        // Observes with the view lifecycle; any event other than EXPAND_LEVEL is ignored.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            if (event == ProfilingEvent.EXPAND_LEVEL) {
                // Replaces the container's current children with the expanded layout, animated by
                // the inflated transition.
                TransitionManager.go(
                    expandedScene,
                    TransitionInflater.from(requireContext())
                        .inflateTransition(R.transition.profiling_level_expansion)
                )
            }
        }
    }

    fun onLevelButtonClick(view: View) {
        // Example: a click on profiling_level_button_intermediate yields Level.INTERMEDIATE; any
        // other view id throws EnumConstantNotPresentException.
        val level = when (view.id) {
            R.id.profiling_level_button_beginner -> Level.BEGINNER
            R.id.profiling_level_button_intermediate -> Level.INTERMEDIATE
            R.id.profiling_level_button_advanced -> Level.ADVANCED
            else -> throw EnumConstantNotPresentException(Level::class.java, "UNKNOWN")
        }
        // The chosen level is carried as the action's argument, alongside this screen's
        // destination id.
        FragmentNavigation.navigateTo(
            this,
            R.id.profiling_level_fragment,
            ProfilingLevelFragmentDirections.actionProfilingLevelSelected(level)
        )

    }
}
