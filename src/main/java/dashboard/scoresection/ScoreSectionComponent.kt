/*
 * Adapts a score-section payload into three score-card view models and turns every card and menu
 * click into a DashboardEvent passed to onAction. The cards are built once, at construction, from
 * the matching parts of the payload. Their start-test and certificate callbacks are closures over
 * onAction, and certificate clicks are converted with toRedirect. The menu callbacks forward fixed
 * events and keep nothing of their own, so the component holds no mutable state once built.
 */
package dashboard.scoresection

import app.dashboard.CardType
import app.dashboard2.CoreSkillsScoreCardViewModelImpl
import app.events2.AccountAction
import app.events2.DashboardEvent
import app.events2.HelpAction
import app.events2.LogoutAction
import app.events2.OpenPrivacyPolicyEvent
import app.events2.OpenSupportEvent
import app.events2.OpenTestGuideEvent
import app.events2.OpenTestRulesEvent
import app.events2.ResumeTestEvent
import app.events2.ShowTestEvent
import app.events2.SpokenDisabledEvent
import app.events2.StartTestEvent
import certificate.redirect.toRedirect
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import ui.speakingscore.SpeakingScoreCardViewModelImpl
import ixvalor.WritingScoreCardViewModelImpl

/**
 * onAction receives every event. The payload is only read while the card properties are
 * initialised and is not kept afterwards.
 */
internal class ScoreSectionComponent(
    private val onAction: (DashboardEvent) -> Unit,
    scoreSectionData: DashboardComponentData.ScoreSectionData,
) : FetchCertificateContinuation {

    override val type: CardType = CardType.SCORE_SECTION

    /**
     * These getters return the properties declared below, which hold their cards once the
     * constructor has run.
     */
    override fun getSpeakingCard() = speakingCard
    override fun getCoreSkillsCard() = coreSkillsCard
    override fun getIxvaLor() = ixvaLor

    override fun onLogoutClicked() = onAction(LogoutAction)
    override fun onStoreClicked() = onAction(OpenSupportEvent)
    override fun onHelpClicked() = onAction(HelpAction)
    override fun onTestGuideClicked() = onAction(OpenTestGuideEvent)
    override fun onPrivacyPolicyClicked() = onAction(OpenPrivacyPolicyEvent)
    override fun onOurRulesClicked() = onAction(OpenTestRulesEvent)
    override fun onAccountClicked() = onAction(AccountAction)

    /**
     * isSpeakingTestEnabled is checked once, here. If it is true, start sends StartTestEvent,
     * otherwise SpokenDisabledEvent. A later change to the flag is not seen unless a new component
     * is built.
     */
    private val speakingCard = SpeakingScoreCardViewModelImpl(
        cardData = scoreSectionData.speakingCardData,
        onStartTestClicked = if (scoreSectionData.speakingCardData.isSpeakingTestEnabled) {
            { onAction(StartTestEvent) }
        } else {
            { onAction(SpokenDisabledEvent) }
        },

        onCertificateClicked = { onAction(it.toRedirect()) },
    )

    private val coreSkillsCard = CoreSkillsScoreCardViewModelImpl(
        cardData = scoreSectionData.coreSkillsCardData,
        onStartTestClicked = { onAction(ShowTestEvent) },
        onCertificateClicked = { onAction(it.toRedirect()) },
    )

    private val ixvaLor = WritingScoreCardViewModelImpl(
        cardData = scoreSectionData.ixvaLorData,
        onStartTestClicked = { onAction(ResumeTestEvent) },
        onCertificateClicked = { onAction(it.toRedirect()) },
    )
}
