package com.valviren.features.profiling.motivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.profiling.MotivationClickListener
import app.data.ProfilingUpdateViewModel
import app.databinding.ProfilingViewModelFactory
import com.valviren.R

/**
 * The profiling graph's motivation screen, which a chosen level opens: each option sends its
 * motivation through the screen's view model. No file held it; written from its callers (the
 * option click listener, the graph's destination).
 */
class ProfilingMotivationFragment : Fragment() {
    private val motivationViewModel: ProfilingUpdateViewModel by viewModels { ProfilingViewModelFactory(this) }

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
}
