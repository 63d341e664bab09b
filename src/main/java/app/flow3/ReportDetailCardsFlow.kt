/*
 * Turns each list of dashboard components from the source flow into a list of report detail cards,
 * one card per component and in the same order. collect subscribes to the source and, for every
 * list it emits, runs toCard on each element with the view model. toCard picks the card by the
 * component's subtype. Cards that raise navigation events are handed the view model's
 * onNavEventTriggered. A component of an unlisted subtype throws, which fails the collection with
 * that error.
 */
package app.flow3

import app.bratetia.BrateTiaViewModelImpl
import app.certificate.GetCertificateItemViewModelImpl
import app.dashboard.CardItem
import app.events2.DashboardStrings
import app.feed.sections.SectionHeaderItemViewModelImpl as SectionHeaderViewModel
import app.section.header.HeaderIconItem
import app.ui.scorecard.UncertifiedScoreCard
import app.ui2.ButtonItem
import assessment2.TableItemViewModelImpl
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import connectcode.ConnectCodeOrganizationsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import score.overview.ScoreOverviewItem

/**
 * The report detail's components mapped to its cards, their events published through the view model: the merged
 * `CombinedFlow`'s kind 5 over `MappingFlowCollector`'s case 1, moved here (both call it).
 */
class ReportDetailCardsFlow(
    private val source: Flow<List<DashboardComponentData>>,
    private val viewModel: ReportDetailViewModel,
) : Flow<List<CardItem>> {

    /**
     * Nothing is emitted until the source emits, and each call to collect subscribes to the source
     * again.
     */
    override suspend fun collect(collector: FlowCollector<List<CardItem>>) {
        // A source list of three components gives a list of three cards, and an empty list gives
        // an empty card list.
        source.collect { incomingData -> collector.emit(incomingData.map { toCard(it, viewModel) }) }
    }

    companion object {
        fun toCard(it: DashboardComponentData, context: ReportDetailViewModel): CardItem = when (it) {
            is DashboardComponentData.SectionHeaderData.ScoreMeaningSectionHeaderData -> {
                // The two section header subtypes build the same header item class and differ only
                // in the string they show.
                SectionHeaderViewModel(DashboardStrings.score_meaning_section_header)
            }

            is DashboardComponentData.SectionHeaderData.ConnectCodeSharedHeaderData -> {
                SectionHeaderViewModel(DashboardStrings.connect_code_shared_section_header)
            }

            is DashboardComponentData.ScoreOverviewData -> {
                // The score overview, certificate, CEFR button and time stamp cards get
                // onNavEventTriggered, so their events reach the view model. The other cards get
                // no handler.
                ScoreOverviewItem(
                    eventHandler = context::onNavEventTriggered,
                    scoreBreakdown = it.scoreBreakdown,
                    assessmentUIType = it.assessmentUIType,
                    englishScore = it.englishScore,
                    cefrScore = it.cefrScore,
                )
            }

            is DashboardComponentData.BrateTiaData -> {
                // The component's CEFR description is passed as brateTiaBody.
                BrateTiaViewModelImpl(
                    cefrScore = it.cefrScore,
                    brateTiaBody = it.cefrDescription,
                )
            }

            is DashboardComponentData.Button.LearnAboutCEFR -> {
                ButtonItem(context::onNavEventTriggered, DashboardStrings.component_btn_learn_cefr)
            }

            is DashboardComponentData.GetMyCertificateData -> {
                GetCertificateItemViewModelImpl(
                    assessmentSkillType = it.assessmentSkillType,
                    cefrScore = it.cefrScore,
                    behaviour = it.behaviour,
                    onEventTriggered = context::onNavEventTriggered,
                )
            }

            is DashboardComponentData.ScoreComparisonTableData -> {
                // Only the skill type is passed; the table receives no scores from the component.
                TableItemViewModelImpl(assessmentSkillType = it.assessmentSkillType)
            }

            is DashboardComponentData.TimeStampHeader -> {
                HeaderIconItem(parentRepository = context::onNavEventTriggered, date = it.timeStamp)
            }

            is DashboardComponentData.UncertifiedScoreData -> {
                // A single shared item object; it carries no
                // per-report data.
                UncertifiedScoreCard.INSTANCE
            }

            is DashboardComponentData.ConnectCodeOrganizationsData -> {
                // The organisations card receives the component's connect code wrappers unchanged.
                ConnectCodeOrganizationsItem(it.connectCodesWrapper)
            }

            else -> throw Throwable("Report Detail ${it::class.java.name} not supported.")
        }
    }
}
