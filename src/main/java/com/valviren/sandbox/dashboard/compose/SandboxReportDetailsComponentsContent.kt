package com.valviren.sandbox.dashboard.compose

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.dashboard.CardItem
import app.dashboard.DashboardCardAdapter
import app.events2.DashboardStrings
import app.feed.sections.SectionHeaderItemViewModelImpl
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSection
import app.section.header.HeaderIconItem
import app.ui.scorecard.UncertifiedScoreCard
import app.ui2.ButtonItem
import app.ui2.ButtonItemContent
import assessment2.TableItemViewModelImpl
import kotlinx.datetime.Clock
import score.overview.ScoreOverviewItem
import scoreconfigs.ScoreSectionConfigs

/**
 * The report detail's components shown alone (written from the sandbox's report details screen; no file held it): the
 * cards that `ReportDetailCardsFlow` makes of a core skills sitting's report, taken unproctored, in the order that
 * `ReportDetailBuilderUseCaseImpl` lists them (its date header, today, the score overview, the uncertified score, the
 * score meaning's header, the comparison table and the CEFR button), on the sandbox's made-up breakdown
 * (`ScoreSectionConfigs.defaultConfig`, as the score overview sandbox shows it). The score meaning's explanation is
 * left out: its description is the server's. Each card is the report detail's own (`DashboardCardAdapter`'s holder for
 * its type), the button its composable; their events go nowhere.
 */
@Composable
fun SandboxReportDetailsComponentsContent() {
    val adapter = remember { DashboardCardAdapter() }
    val cards = remember { reportDetailCards() }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        cards.forEach { card ->
            if (card is ButtonItem) {
                ButtonItemContent(card)
            } else {
                AndroidView(
                    factory = { context -> adapter.createViewHolder(FrameLayout(context), card.type.ordinal).apply { bind(card) }.itemView },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

private fun reportDetailCards(): List<CardItem> = with(ScoreSectionConfigs.defaultConfig) {
    listOf(
        HeaderIconItem(parentRepository = null, date = Clock.System.now()),
        ScoreOverviewItem({}, sections, TestSection.CORE, title.toInt(), CefrLevel.valueOf(subtitle)),
        UncertifiedScoreCard.INSTANCE,
        SectionHeaderItemViewModelImpl(DashboardStrings.score_meaning_section_header),
        TableItemViewModelImpl(TestFormat.CORE_SKILLS),
        ButtonItem({}, DashboardStrings.component_btn_learn_cefr),
    )
}
