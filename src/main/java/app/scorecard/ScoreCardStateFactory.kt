/*
 * Builds the BaseScoreCardViewState for the core skills, speaking and writing cards from each view
 * model's cardData. Each builder casts the view model to its Impl class and loads the corner icon
 * and headline. It then branches on the cardData subtype to choose title, shield and panel states,
 * and assembles them. Button callbacks call back into the same view model. A cardData of no
 * handled subtype throws NoWhenBranchMatchedException, and another view model implementation fails
 * the cast.
 */
package app.scorecard

import android.content.Context
import androidx.core.content.ContextCompat
import app.dashboard2.CoreSkillsScoreCardViewModel
import app.dashboard2.CoreSkillsScoreCardViewModelImpl
import app.events2.DashboardStrings
import app.events2.DrawableIds
import com.bumptech.glide.c_2
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData.CoreSkillsCardData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData.SpeakingCardData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData.IxvaLorData
import kotlin.NoWhenBranchMatchedException as NoWhenBranchException
import ui.speakingscore.SpeakingScoreCardViewModel
import ui.speakingscore.SpeakingScoreCardViewModelImpl
import ixvalor.WritingScoreCardViewModel
import ixvalor.WritingScoreCardViewModelImpl

internal object ScoreCardStateFactory {

    /**
     * Core skills handles only scored and not-scored data, and its card is always enabled; unlike
     * the other builders it has no locked or awaiting case.
     */
    fun createCoreSkillsState(
        context: Context,
        viewModel: CoreSkillsScoreCardViewModel
    ): BaseScoreCardViewState {
        // Smart-casts viewModel to the Impl for the rest of the method; any other implementation
        // throws ClassCastException.
        viewModel as CoreSkillsScoreCardViewModelImpl

        // getDrawable may return null, which the nullable cornerIcon accepts as is.
        val icon = ContextCompat.getDrawable(
            context, DrawableIds.ic_coreskills_bullseye_dashboard
        )
        val title = context.getString(DashboardStrings.score_card_core_skills_header)

        // Copied into a local val so each is-check below smart-casts it.
        val cardData = viewModel.cardData
        // Left unassigned here; Kotlin's definite-assignment check makes every branch that does
        // not throw set each of these.
        val titleState: ScoreCardTitleState
        val shieldState: SizedItem
        val panelState: PanelState
        if (cardData is CoreSkillsCardData.ScoredData) {
            val hasCompleteSimilarSitting = cardData.isSittingCertifiable
            // c_2.s maps cefrScore to a value passed to getString, so the title is the resource
            // string chosen for that score.
            val cefrRes = c_2.s(cardData.cefrScore)
            titleState = ScoreCardTitleState(context.getString(cefrRes))

            // The shield text is esScore's toString, shown on the teal shield.
            val scoreAsText = cardData.esScore.toString()
            shieldState = TextShieldState(scoreAsText, DrawableIds.ic_shield_score_card_teal)

            // The certificate callback is a new lambda capturing this cardData, whereas
            // onStartTestClicked is passed through as the view model's own function value, so both
            // buttons act on the view model.
            panelState = DoubleButtonsState(
                onCertificateClicked = { viewModel.onViewCertificateClicked(cardData) },
                onTestAgainClicked = viewModel.onStartTestClicked,
                isSittingCertifiable = hasCompleteSimilarSitting
            )
        } else if (cardData is CoreSkillsCardData.NotScoredData) {
            titleState = ScoreCardTitleState(
                context.getString(DashboardStrings.score_card_core_skills_no_score_title)
            )
            // Without a score the shield shows "?" on the same teal background as scored data.
            val scoreAsText = "?"
            shieldState = TextShieldState(scoreAsText, DrawableIds.ic_shield_score_card_teal)

            // One button, labelled from resources, starts the test via onStartTestClicked.
            panelState = SingleButtonState(
                text = context.getString(DashboardStrings.score_card_core_skills_no_score_btn),
                onBtnClicked = viewModel.onStartTestClicked
            )
        } else {
            // Any cardData that is neither subtype ends here.
            throw NoWhenBranchException()
        }

        // Core skills always builds an enabled card.
        return BaseScoreCardViewState(
            isEnabled = true,
            cornerIcon = icon,
            headline = title,
            titleState = titleState,
            shieldState = shieldState,
            panelState = panelState
        )
    }

    /**
     * Speaking handles five cardData subtypes; locked and unqualified data produce a disabled card
     * with a status text, and the other three produce an enabled one.
     */
    fun createSpeakingState(
        context: Context,
        viewModel: SpeakingScoreCardViewModel
    ): BaseScoreCardViewState {
        viewModel as SpeakingScoreCardViewModelImpl

        val icon = ContextCompat.getDrawable(
            context, DrawableIds.ic_speaking_dashboard_purple
        )
        // Every branch uses this one shield background; only the text or icon on it changes.
        val shieldRes = DrawableIds.ic_shield_score_card_bright_purple
        val title = context.getString(DashboardStrings.score_card_speaking_header)

        val cardData = viewModel.cardData
        val titleState: ScoreCardTitleState
        val shieldState: SizedItem
        val panelState: PanelState
        val isEnabled: Boolean
        // Locked data gives a text-only LockedState panel, a "?" shield and isEnabled false.
        if (cardData is SpeakingCardData.LockedCardData) {
            titleState = ScoreCardTitleState(
                context.getString(DashboardStrings.score_card_speaking_locked_title)
            )
            val text = context.getString(DashboardStrings.score_card_speaking_locked_status)
            panelState = LockedState(text)
            shieldState = TextShieldState("?", shieldRes)

            isEnabled = false
        } else if (cardData is SpeakingCardData.UnqualifiedData) {
            // Unqualified matches Locked except for its title and status strings.
            titleState = ScoreCardTitleState(
                context.getString(DashboardStrings.score_card_speaking_unqualified_title)
            )
            val text = context.getString(DashboardStrings.score_card_speaking_unqualified_status)
            panelState = LockedState(text)
            shieldState = TextShieldState("?", shieldRes)

            isEnabled = false
        } else if (cardData is SpeakingCardData.AvailableData) {
            // Available data is enabled with a single start-test button, though the shield still
            // shows "?".
            titleState = ScoreCardTitleState(
                context.getString(DashboardStrings.score_card_speaking_available_title)
            )
            panelState = SingleButtonState(
                text = context.getString(DashboardStrings.score_card_speaking_available_btn),
                onBtnClicked = viewModel.onStartTestClicked
            )
            shieldState = TextShieldState("?", shieldRes)

            isEnabled = true
        } else if (cardData is SpeakingCardData.AwaitingScoreData) {
            // Awaiting a score shows a status text panel, and the shield becomes an IndexedSize
            // with the clock drawable instead of text.
            titleState = ScoreCardTitleState(
                context.getString(DashboardStrings.score_card_speaking_awaiting_score_title)
            )
            val text = context.getString(DashboardStrings.score_card_speaking_awaiting_score_status)

            panelState = StatusInfoState(text)
            shieldState = IndexedSize(DrawableIds.ic_clock, shieldRes)

            isEnabled = true
        } else if (cardData is SpeakingCardData.SpeakingScoredData) {
            // Scored speaking data follows the core skills scored path but reads score instead of
            // esScore.
            val hasCompleteSimilarSitting = cardData.isSittingCertifiable
            val cefrRes = c_2.s(cardData.cefrScore)
            titleState = ScoreCardTitleState(context.getString(cefrRes))

            val scoreAsText = cardData.score.toString()
            shieldState = TextShieldState(scoreAsText, shieldRes)

            panelState = DoubleButtonsState(
                onCertificateClicked = { viewModel.onViewCertificateClicked(cardData) },
                onTestAgainClicked = viewModel.onStartTestClicked,
                isSittingCertifiable = hasCompleteSimilarSitting
            )

            isEnabled = true
        } else {
            // Any other cardData subtype ends here.
            throw NoWhenBranchException()
        }

        // Unlike core skills, enablement comes from whichever branch ran.
        return BaseScoreCardViewState(
            isEnabled = isEnabled,
            cornerIcon = icon,
            headline = title,
            titleState = titleState,
            shieldState = shieldState,
            panelState = panelState
        )
    }

    /**
     * Writing mirrors the speaking builder case for case, using the IxvaLorData subtypes, the
     * writing strings and the solo blue shield instead.
     */
    fun createWritingState(
        context: Context,
        viewModel: WritingScoreCardViewModel
    ): BaseScoreCardViewState {
        viewModel as WritingScoreCardViewModelImpl

        val icon = ContextCompat.getDrawable(
            context, DrawableIds.ic_writing_dashboard
        )
        // Shared by every branch below.
        val shieldRes = DrawableIds.shield_solo_blue
        val title = context.getString(DashboardStrings.score_card_writing_skills_header)

        val cardData = viewModel.cardData
        val titleState: ScoreCardTitleState
        val shieldState: SizedItem
        val panelState: PanelState
        val isEnabled: Boolean

        // Locked and unqualified writing data disable the card, as in speaking.
        if (cardData is IxvaLorData.LockedCardData) {
            titleState = ScoreCardTitleState(
                context.getString(DashboardStrings.score_card_writing_locked_title)
            )
            val text = context.getString(DashboardStrings.score_card_writing_locked_status)
            panelState = LockedState(text)
            shieldState = TextShieldState("?", shieldRes)

            isEnabled = false
        } else if (cardData is IxvaLorData.UnqualifiedData) {
            titleState = ScoreCardTitleState(
                context.getString(DashboardStrings.score_card_writing_unqualified_title)
            )
            val text = context.getString(DashboardStrings.score_card_writing_unqualified_status)
            panelState = LockedState(text)
            shieldState = TextShieldState("?", shieldRes)

            isEnabled = false
        } else if (cardData is IxvaLorData.AvailableData) {
            // Available enables the card with a start-test button.
            titleState = ScoreCardTitleState(
                context.getString(DashboardStrings.score_card_writing_available_title)
            )
            panelState = SingleButtonState(
                text = context.getString(DashboardStrings.score_card_writing_available_btn),
                onBtnClicked = viewModel.onStartTestClicked
            )
            shieldState = TextShieldState("?", shieldRes)

            isEnabled = true
        } else if (cardData is IxvaLorData.AwaitingScoreData) {
            // Awaiting a score shows the clock over the blue shield.
            titleState = ScoreCardTitleState(
                context.getString(DashboardStrings.score_card_writing_awaiting_score_title)
            )
            val text = context.getString(DashboardStrings.score_card_writing_awaiting_score_status)

            panelState = StatusInfoState(text)
            shieldState = IndexedSize(DrawableIds.ic_clock, shieldRes)

            isEnabled = true
        } else if (cardData is IxvaLorData.WritingScoredData) {
            // Scored writing data shows score on the shield and offers certificate and test-again
            // buttons.
            val hasCompleteSimilarSitting = cardData.isSittingCertifiable
            val cefrRes = c_2.s(cardData.cefrScore)
            titleState = ScoreCardTitleState(context.getString(cefrRes))
            val scoreAsText = cardData.score.toString()
            shieldState = TextShieldState(scoreAsText, shieldRes)
            panelState = DoubleButtonsState(
                onCertificateClicked = { viewModel.onViewCertificateClicked(cardData) },
                onTestAgainClicked = viewModel.onStartTestClicked,
                isSittingCertifiable = hasCompleteSimilarSitting
            )

            isEnabled = true
        } else {
            // Any unhandled IxvaLorData subtype ends here.
            throw NoWhenBranchException()
        }

        return BaseScoreCardViewState(
            isEnabled = isEnabled,
            cornerIcon = icon,
            headline = title,
            titleState = titleState,
            shieldState = shieldState,
            panelState = panelState
        )
    }
}
