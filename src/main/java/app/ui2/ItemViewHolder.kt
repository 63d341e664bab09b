package app.ui2

import androidx.compose.runtime.currentComposer
import androidx.databinding.ViewDataBinding
import app.dashboard.CardItem
import app.dashboard.CardViewHolder
import app.dashboard.databinding.ComposeViewBinding
import app.dashboard.sitting.FragmentObserver
import app.dashboard.sitting.SittingCardMapper
import app.dashboard.sitting.SittingCardClickListener
import app.dashboard.sitting.SittingItemViewModelImpl
import app.feed.sections.SectionHeaderItemViewModelImpl
import app.flags.TextFlag
import app.bratetia.BrateTiaViewModelImpl
import app.certificate.GetCertificateItemViewModelImpl
import app.ui.util.toAssessmentSkill
import certificate.redirect.toRedirect
import progress.ScoreProgressAnimations
import app.bratetia.ExplanationLambda
import app.bratetia.ExplanationText
import app.dashboard.databinding.ComposeHostBindingImpl
import app.connect.ConnectCardState
import app.connect.ConnectCodeWrapper
import app.events2.DashboardStrings
import app.events2.DrawableIds
import app.events2.NavigateBackEvent
import app.events2.ShareScoreEvent
import app.section.header.HeaderIconItem
import app.section.header.SectionHeader
import assessment2.CardDisplayData
import assessment2.TableItemViewModelImpl
import com.bumptech.glide.c_2
import connectcode.ConnectCodeOrganizationsItem
import score.overview.GridItemConfig
import score.overview.ScoreOverviewItem
import overviewstate.ScoreOverviewUIState
import payment.redirect.CertificateRedirectCard
import payment.redirect.toCardState
import versionlabel.VersionLabel

/**
 * A card's holder over its binding: the card goes to the binding's `state` variable (the redirect card as its texts, a
 * sitting as its score card's state),
 * the version label's text to the label's `text`; the report detail's cards as their bindings' states (the header's date
 * with its back icon, the connect codes' organisations, the score's CEFR title and description, the score with each
 * skill's score of its breakdown, which shares it, the table's test format, the certificate card).
 */
class ItemViewHolder(private val binding: ViewDataBinding) : CardViewHolder(binding.root) {
    override fun bind(item: CardItem) {
        when (item) {
            is VersionLabel -> binding.setVariable(TEXT, item.versionText)
            is CertificateRedirectCard -> binding.setVariable(STATE, item.toCardState(binding.root.context))
            // A section's header shows its title (the header's binding takes a shown text)
            is SectionHeaderItemViewModelImpl -> binding.setVariable(STATE, TextFlag(true, binding.root.context.getString(item.titleRes)))
            is FragmentObserver -> {
                binding.setVariable(STATE, SittingCardMapper.toDashboardComponent(binding.root.context, item))
                binding.setVariable(CLICK, SittingCardClickListener(item as SittingItemViewModelImpl))
            }
            is HeaderIconItem -> binding.setVariable(STATE, SectionHeader(item.formattedDate, DrawableIds.ic_arrow_back,
                binding.root.context.getString(DashboardStrings.report_detail_back)) { item.parentRepository?.invoke(NavigateBackEvent) })
            is ConnectCodeOrganizationsItem -> binding.setVariable(STATE, ConnectCardState(
                item.connectCodesWrapper.mapNotNull { (it as ConnectCodeWrapper).companyName }.joinToString(", ")))
            // The explanation's binding drops it (as the first commit's does): its ComposeView shows the card, ExplanationLambda's case 0
            is BrateTiaViewModelImpl -> ExplanationText(binding.root.context.getString(c_2.s(item.cefrScore)), item.brateTiaBody).let {
                binding.setVariable(STATE, it)
                (binding as ComposeHostBindingImpl).composeView.setContent { ExplanationLambda(0, it).invoke(currentComposer, 0) }
            }
            is TableItemViewModelImpl -> binding.setVariable(STATE, CardDisplayData(null,
                binding.root.context.getString(DashboardStrings.score_comparison_title), binding.root.context.getString(when (item.getCategory()) {
                    app.flow.sittings.TestFormat.SPEAKING -> DashboardStrings.component_sitting_card_header_spoken
                    app.flow.sittings.TestFormat.WRITING -> DashboardStrings.component_sitting_card_header_written
                    else -> DashboardStrings.component_sitting_card_header_coreskills
                }), ""))
            is ScoreOverviewItem -> binding.setVariable(STATE, overviewState(item))
            // The get-your-certificate card (the score display's, at the sitting's level): its button hands on the sitting's
            // certificate redirect (the held ReferenceInvoker's case 8)
            is GetCertificateItemViewModelImpl -> binding.setVariable(STATE, ScoreProgressAnimations.create(binding.root.context,
                toAssessmentSkill(listOf(item.assessmentSkillType)), true, item.cefrScore) { item.onEventTriggered(item.behaviour.toRedirect()) })
            // The button's binding binds nothing: its ComposeView shows the button
            is ButtonItem -> (binding as ComposeViewBinding).composeView.setContent { ButtonItemContent(item) }
            else -> binding.setVariable(STATE, item)
        }
        binding.executePendingBindings()
    }

    /** The score overview's state: the score and its CEFR title, and a grid of the breakdown's scored skills. */
    private fun overviewState(item: ScoreOverviewItem): GridItemConfig {
        val context = binding.root.context
        return ScoreOverviewUIState.create(context, item.scoreBreakdown, context.getString(c_2.s(item.cefrScore)),
            item.englishScore.toString(), item.assessmentUIType) {
            item.eventHandler(ShareScoreEvent(item.englishScore.toString(), item.assessmentUIType))
        }
    }

    private companion object {
        // The data-binding ids of the cards' `state` and `text` variables.
        const val STATE = 97
        const val TEXT = 98
        // The sitting card's click listener variable
        const val CLICK = 64
    }
}
