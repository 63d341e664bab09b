package com.valviren.features.languagetest.examstart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import assessment.AssessmentFlowType
import databinding.FragmentExamStartBinding
import app.analytics.screen.ScreenViewEvent
import assessment.ExamStartFragmentArgs
import examstart.ExamStartFragmentViewModel
import kotlinx.coroutines.flow.filterNotNull
import languagetest.ErrorViewState
import languagetest.R
import logging.setupLogger
import tracking.TrackedFragment

/**
 * Shows the start screen for one assessment flow and leaves it through navigation once the view
 * model reports an exit or a target.
 */
internal class ExamStartFragment : TrackedFragment() {

    private val flowArgsLazy: ExamStartFragmentArgs by navArgs()

    private val viewModel: ExamStartFragmentViewModel by viewModels(
        factoryProducer = { defaultViewModelProviderFactory }
    )

    private var binding: FragmentExamStartBinding? = null

    override fun getScreenName() = "ExamStartFragment"

    override fun getScreenViewEvent(): ScreenViewEvent = ScreenViewEvent.SCREEN_VIEW_EXAM_START

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentExamStartBinding>(
            inflater,
            R.layout.fragment_exam_start,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        val examStartViewModel = viewModel
        // valueOf throws IllegalArgumentException when the flowId argument names no
        // AssessmentFlowType entry.
        val testName = AssessmentFlowType.valueOf(flowArgsLazy.flowId)
        val errorViewState = ErrorViewState(
            onMainButtonClick = { examStartViewModel.initialize(testName, true) },
            headerTextResource = R.string.assessment_start_error_header,
            subtitle = examStartViewModel.exitExamStartLiveData.map { it?.errorMessage }
        )
        binding.errorViewState = errorViewState
        // The field holds the binding only between onCreateView and onDestroyView, where it is
        // cleared.
        this.binding = binding
        setupLogger()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flow = AssessmentFlowType.valueOf(flowArgsLazy.flowId)
        // A null saved state means a fresh start rather than a recreation after a configuration
        // change or process restore.
        val isFirstAttempt = savedInstanceState == null
        viewModel.initialize(flow, isFirstAttempt)
        // Null exit values are dropped, so only a real exit result pops this screen.
        viewModel.exitExamStartLiveData.asFlow().filterNotNull().asLiveData()
            .observe(viewLifecycleOwner) { findNavController().navigateUp() }
        viewModel.navigationTargetLiveData.asLiveData()
            .observe(viewLifecycleOwner) {
                findNavController().navigate(it)
            }
    }

    companion object
}
