/*
 * Hosts the pre-flight checks in a fixed, expanded bottom sheet and reacts to the exam flow's
 * events. It shares one activity-scoped PFCContainerViewModel with the other fragments of the
 * activity. The view model's examEvents flow is turned into LiveData and handled by one observer,
 * which finishes the activity, consumes a shown message or navigates to the exam results. Once the
 * view exists, the sheet is sized to the space below the progress tracker and the interactor's
 * entry work is started on a background dispatcher.
 */
package com.valviren.features.talvenex.testpfccontainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valviren.R
import app.binding5.PreflightBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.preflight.flows.examNavigator
import flows.EnterExamFlowState
import app.preflight.flows.PFCContainerViewModel
import app.preflight.flows.PfcViewModelFactory
import app.preflight.flows.ExamFlowEvent
import navigation.NavigationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.screenview.FragmentScreenViewHost

/**
 * This is a container Fragment for the Pre-Flight Checks
 */
internal class PFCExamFlowContainer : FragmentScreenViewHost() {

    /**
     * Being scoped to the activity, the same instance outlives recreation of this fragment and is
     * shared by the activity's other fragments. The factory is built from this fragment.
     */
    private val viewModel: PFCContainerViewModel by activityViewModels { PfcViewModelFactory(this) }
    /**
     * The navigator is read once on first use. SYNCHRONIZED makes concurrent first reads get the
     * same value.
     */
    private val lazyHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        examNavigator
    }

    /**
     * This is assigned in onCreateView, so adjustBottomSheetHeight and the layout listener depend
     * on the view having been created.
     */
    private lateinit var binding: PreflightBottomSheetBinding

    /**
     * PermissionsGranted closes the whole activity, and MessageShown is handed back to
     * consumeState. Any other value falls into the empty else branch and is ignored.
     */
    private val stateObserver = Observer<Any?> { eventState ->
        when (eventState) {
            is EnterExamFlowState.PermissionsGranted -> requireActivity().finish()
            is EnterExamFlowState.MessageShown -> viewModel.consumeState(eventState)
            // The take-later of the checks' dialogs (the compiled observer's ShowExamResults): the checks are left.
            ExamFlowEvent -> lazyHolder.navigateToExamResults(NavigationHelper.navController(this), NavigationHelper.navController(this).currentDestination!!.id)
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The close click finishes the activity rather than popping back. The lifecycleOwner lets
        // binding expressions on state follow the view's lifecycle.
        binding = PreflightBottomSheetBinding.inflate(layoutInflater, container, false).also {
            it.clickListener = View.OnClickListener { requireActivity().finish() }
            it.state = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and
        // resubscribes with the next view.
        viewModel.examEvents.asLiveData().observe(viewLifecycleOwner, stateObserver)
        // Adjust the height of the BottomSheet once the root has been laid out
        if (!binding.root.isLaidOut || binding.root.isLayoutRequested) {
            // The listener is not removed, so the height is recomputed on every later layout
            // change of the root as well.
            binding.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                adjustBottomSheetHeight()
            }
        } else {
            adjustBottomSheetHeight()
        }
        // Start the view model's exam flow work on the default dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            // This runs in viewModelScope, so the work continues across view recreation and is
            // cancelled only when the view model is cleared.
            viewModel.interactor.onPFCExamFlowEntered()
        }
    }

    override val className: String get() = "PFCExamFlowContainer"

    override val screenName: String? get() = null

    // Fits the bottom sheet into the space below the progress tracker.
    private fun adjustBottomSheetHeight() {
        // Worked example: the tracker is at y=300 and the root at y=100, giving additionalHeight
        // 200. With measuredHeight 1800, a tracker height of 40 and a margin of 16, the height is
        // 1800-200-40-16=1544.
        val localVisibleRect1 = IntArray(2)
        binding.progressTracker.getLocationInWindow(localVisibleRect1)
        val localVisibleRect2 = IntArray(2)
        binding.root.getLocationInWindow(localVisibleRect2)
        val additionalHeight = localVisibleRect1[1] - localVisibleRect2[1]
        val height = binding.root.measuredHeight - additionalHeight -
                binding.progressTracker.height - requireContext().resources.getDimensionPixelSize(
            R.dimen.progress_bar_bottom_sheet_margin
        )
        BottomSheetBehavior.from(binding.frame.container).apply {
            // The peek height is set equal to the full height and dragging is turned off, so the
            // user cannot collapse or resize the sheet.
            state = BottomSheetBehavior.STATE_EXPANDED
            val layoutParams = binding.frame.container.layoutParams
            layoutParams.height = height
            setPeekHeight(height, true)
            binding.frame.container.layoutParams = layoutParams
            isDraggable = false
        }
    }
}
