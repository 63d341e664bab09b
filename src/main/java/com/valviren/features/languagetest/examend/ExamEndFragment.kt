/*
 * Shows the end-of-exam step as a two-child flipper: progress while finishing, and an error view
 * once the view model's errorBanner enables its UI. onCreateView binds that banner state into the
 * layout under the view lifecycle. onViewCreated then observes three view model streams: non-null
 * endState values and each events value are NavDirections navigated to directly, and the enabled
 * flag picks the flipper child. The binding is held only between onCreateView and onDestroyView.
 */
package com.valviren.features.languagetest.examend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.screen.ScreenViewEvent
import app.databinding2.ViewFlipperBase as FragmentExamEndBinding
import examend.ExamEndFragmentArgs
import examend.ExamEndViewModel
import kotlinx.coroutines.flow.filterNotNull
import ui.screentracking.ScreenTrackingFragment
import app.ui.components.handleBackPress

class ExamEndFragment: ScreenTrackingFragment() {
    override val screenName: ScreenViewEvent = ScreenViewEvent.SCREEN_VIEW_READY_FOR_COMPLETION

    companion object Companion

    private val viewModelFactory: ExamEndViewModel.Factory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The factory receives this fragment and is created lazily, once, under a lock.
        ExamEndViewModel.Factory(this)
    }

    private val args: ExamEndFragmentArgs by navArgs()

    private val viewModel: ExamEndViewModel by viewModels { viewModelFactory }

    private var binding: FragmentExamEndBinding? = null

    override val className: String = "ExamEndFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentExamEndBinding.inflate(inflater, container, false)
        binding.apply {
            // Layout-bound LiveData then updates only while the view exists.
            lifecycleOwner = this@ExamEndFragment.viewLifecycleOwner
            setState(this@ExamEndFragment.viewModel.errorBanner)
        }
        this.binding = binding
        handleBackPress(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held past onDestroyView; the flipper observer's
        // safe calls then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // endState may hold null, so it goes through a flow to drop nulls, which navigate cannot
        // take, then back to LiveData for lifecycle-bound observing.
        viewModel.endState
            .asFlow()
            .filterNotNull()
            .asLiveData()
            .observe(viewLifecycleOwner) { directions -> findNavController().navigate(directions) }

        viewModel.events
            .asLiveData()
            .observe(viewLifecycleOwner) { directions -> findNavController().navigate(directions) }

        // The error view (the flipper's second child) shows once a finish failed, its retry enabled; the progress while finishing
        viewModel.errorBanner.isUIEnabled.observe(viewLifecycleOwner) { enabled -> binding?.flipper?.displayedChild = if (enabled == true) 1 else 0 }
    }
}
