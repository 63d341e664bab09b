/*
 * Sandbox screen that inflates the score-cards layout and fills its three card states, one per
 * exam section, from SittingCardMapper so the cards can be viewed on their own.
 */
package com.valviren.sandbox.dashboard.sittingcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.valviren.R
import app.dashboard.binding.ScoreCardsBinding
import examflow.ExamFlowEvent
import app.dashboard.sitting.SittingCardMapper

class SandboxSittingCardFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<ScoreCardsBinding>(inflater, R.layout.fragment_sandbox_sittingcard, container, false).apply {
            // All three states come from the same mapper call and differ only in the ExamFlowEvent
            // passed. requireContext is valid here because onCreateView runs while the fragment is
            // attached.
            listeningState = SittingCardMapper.toDashboardComponent(requireContext(), ExamFlowEvent.LISTENING)
            readingState = SittingCardMapper.toDashboardComponent(requireContext(), ExamFlowEvent.READING)
            writingState = SittingCardMapper.toDashboardComponent(requireContext(), ExamFlowEvent.WRITING)
        }.root
    }
}
