/*
 * Shows one score overview card chosen by an integer navigation argument. Types 0 and 1 each wrap
 * the fragment's inflater in a different theme. Both read sections, subtitle and title from
 * ScoreSectionConfigs.defaultConfig and hand them to createBinding, with TestSection.CORE or
 * TestSection.SPEAKING as the flow. Any other type throws. createBinding inflates the data-bound
 * layout and sets a ScoreOverviewUIState built from those values.
 */
package com.valviren.sandbox.dashboard.scoreoverview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.dashboard.binding.ScoreOverviewBinding
import com.valviren.R
import sandbox.overview.SandboxScoreOverviewFragmentArgs
import overviewstate.ScoreOverviewUIState
import scoreconfigs.ScoreSectionConfigs
import app.flow.sittings.SectionScores
import app.flow.sittings.TestSection

class SandboxScoreOverviewFragment : Fragment() {

    /**
     * Lazily reads navigation arguments; only type is used.
     */
    private val viewModel by navArgs<SandboxScoreOverviewFragmentArgs>()

    override fun onCreateView(
        viewInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = when (viewModel.type) {
        // The two branches differ only in theme and flow, and neither uses the passed-in
        // viewInflater.
        0 -> {
            val context = requireContext()
            val inflater = layoutInflater.cloneInContext(
                ContextThemeWrapper(layoutInflater.context, 2132083665)
            )
            // Inside with, sections, subtitle and title resolve against the default config, while
            // inflater, container and context are still the locals above.
            with(ScoreSectionConfigs.defaultConfig) {
                createBinding(inflater, container, context, sections, subtitle, title, TestSection.CORE)
            }
        }
        1 -> {
            val context = requireContext()
            val inflater = layoutInflater.cloneInContext(
                ContextThemeWrapper(layoutInflater.context, 2132083667)
            )
            with(ScoreSectionConfigs.defaultConfig) {
                createBinding(inflater, container, context, sections, subtitle, title, TestSection.SPEAKING)
            }
        }
        else -> throw Throwable(
            "Unknown score overview type. Please ensure the Fragment supports " +
                    "${viewModel.type} notification type"
        )
    }.root

    private fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        context: Context,
        sections: SectionScores,
        subTitle: String,
        title: String,
        flow: TestSection
    ) = DataBindingUtil.inflate<ScoreOverviewBinding>(inflater, R.layout.fragment_sandbox_score_overview_section, parent, false).apply {
        // The click handler is empty, so tapping the overview does nothing; the state is built
        // once, at inflation, and is not refreshed afterwards.
        state = ScoreOverviewUIState.create(
            context = context,
            sections = sections,
            testSubtitle = subTitle,
            testTitle = title,
            flow = flow,
            onClick = {}
        )
    }
}
