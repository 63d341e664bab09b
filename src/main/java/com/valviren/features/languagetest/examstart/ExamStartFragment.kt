/*
 * Starts one assessment flow and hands the view model's output to ExamStartStateHandler. The flow
 * type and security mode come from navigation arguments. The security mode is passed to Koin as
 * the view model's parameter. onCreateView inflates the binding and gives it an error state whose
 * button restarts the flow and whose subtitle follows the flow's error message. onViewCreated then
 * starts the flow and attaches two handler observers to the view's lifecycle. The binding is held
 * only while the view exists.
 */
package com.valviren.features.languagetest.examstart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.flow.sittings.FlowType as AssessmentFlowType
import app.databinding2.LoadingSpinnerBinding as FragmentExamStartBinding
import app.analytics.screen.ScreenViewEvent
import assessment.ExamStartFragmentArgs
import assessment.ExamStartStateHandler
import assessment.FlowNavigationEvent
import assessment.AssessmentViewModel as ExamStartFragmentViewModel
import kotlinx.coroutines.flow.filterNotNull
import languagetest.ErrorViewState
import com.valviren.R
import logging.setupLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import base.BaseFragment as TrackedFragment

/**
 * Shows the start screen for one assessment flow: it loads the exam, showing its spinner or its
 * error, and goes on to the test once the view model reports the exam loaded.
 */
internal class ExamStartFragment : TrackedFragment() {

    /**
     * Resolved lazily from the fragment's arguments on first read, which happens in onCreateView
     * when the view model is built.
     */
    val flowArgsLazy: ExamStartFragmentArgs by navArgs()

    /**
     * The view model is created with the security mode argument, so that argument must be present
     * before the view model is first read.
     */
    private val viewModel: ExamStartFragmentViewModel by viewModel { parametersOf(flowArgsLazy.securityMode) }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentExamStartBinding? = null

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
        // valueOf throws IllegalArgumentException when the assessmentFlowType argument names no
        // AssessmentFlowType entry.
        val testName = AssessmentFlowType.valueOf(flowArgsLazy.assessmentFlowType)
        // The retry button passes true, the value onViewCreated passes on a fresh start. The
        // subtitle becomes null whenever the latest flow value is not a FlowNavigationEvent.
        val errorViewState = ErrorViewState(
            onMainButtonClick = { examStartViewModel.startFlow(testName, true) },
            headerTextResource = R.string.assessment_start_error_header,
            subtitle = examStartViewModel.flowLiveData.map { (it as? FlowNavigationEvent)?.errorMessage }
        )
        binding.setState(errorViewState)
        this.binding = binding
        setupLogger()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the old view tree from being held while the fragment stays
        // alive without a view, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flow = AssessmentFlowType.valueOf(flowArgsLazy.assessmentFlowType)
        // A null bundle means the fragment was created fresh rather than restored.
        val isFirstAttempt = savedInstanceState == null
        viewModel.startFlow(flow, isFirstAttempt)
        // The initial null state is dropped; each state shows its child of the flipper.
        viewModel.flowLiveData.asFlow().filterNotNull().asLiveData()
            .observe(viewLifecycleOwner, Observer(ExamStartStateHandler(this, 0)))
        // flowEvents is converted to LiveData so it stops with the view's lifecycle. The two
        // observers differ only in the integer given to ExamStartStateHandler.
        viewModel.flowEvents.asLiveData()
            .observe(viewLifecycleOwner, Observer(ExamStartStateHandler(this, 1)))
    }

    companion object
}
