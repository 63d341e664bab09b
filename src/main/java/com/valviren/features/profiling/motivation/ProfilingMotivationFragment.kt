package com.valviren.features.profiling.motivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.profiling.MotivationClickListener
import app.data.ExamFlowEvent
import app.data.ProfilingUpdateViewModel
import app.dialog.ErrorDialogConfig
import app.databinding.ProfilingViewModelFactory
import app.profiling.ProfileStep
import app.profiling.ProfilingCoordinator
import com.bumptech.glide.d_2
import com.valviren.R
import org.koin.android.ext.android.inject

/**
 * The profiling graph's motivation screen, which a chosen level opens: each option sends its
 * motivation through the screen's view model; once it is sent, the profiling coordinator ends the
 * profiling. No file held it; written from its callers (the option click listener, the graph's
 * destination, the held event observer's motivation case, whose error dialog reads the profiling
 * feature's own string ids, written here as `profiling_error_*`).
 */
class ProfilingMotivationFragment : Fragment() {
    private val motivationViewModel: ProfilingUpdateViewModel by viewModels { ProfilingViewModelFactory(this) }

    val profilingCoordinator: ProfilingCoordinator by inject()

    fun getViewModel(): ProfilingUpdateViewModel = motivationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profiling_motivation, container, false)
        val clickListener = MotivationClickListener().apply { fragment = this@ProfilingMotivationFragment }
        listOf(
            R.id.option_one_button,
            R.id.option_two_button,
            R.id.option_three_button,
            R.id.option_five_button,
            R.id.option_six_button,
        ).forEach { view.requireViewById<View>(it).setOnClickListener(clickListener) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        motivationViewModel.event.observe(viewLifecycleOwner) { wrapper ->
            val event = wrapper.getContentIfNotHandled()
            if (event == ExamFlowEvent.NAVIGATE_NEXT) {
                profilingCoordinator.profilingOnComplete(
                    ProfileStep.ON_PROFILE_COMPLETE,
                    caller = requireActivity() as AppCompatActivity,
                )
            } else if (event == ExamFlowEvent.NAVIGATE_ERROR) {
                // A motivation not sent shows the error dialog, as the held observer's case 0 does.
                val config = ErrorDialogConfig(
                    getString(R.string.profiling_error_title),
                    getString(R.string.profiling_error_message),
                    positiveButtonText = getString(R.string.profiling_error_button),
                    isCancelable = true,
                )
                d_2.o(requireActivity(), config, null)
            }
        }
    }
}
