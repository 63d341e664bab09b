/*
 * Builds a score-section view model from demo data. The companion factory maps each DemoData field
 * to speaking, core-skills and writing card data, and the constructor wraps each in its card view
 * model. Each card view model is given empty launch and menu lambdas. Every section-level click,
 * refresh, dismiss, retry and action callback forwards to the one optional onMenuClicked lambda,
 * so each does nothing when that lambda is null.
 */
package app.flow2

import app.dashboard.CardType
import app.dashboard2.CoreSkillsScoreCardViewModelImpl
import app.flow.sittings.CefrLevel
import ui.speakingscore.SpeakingScoreCardViewModelImpl
import ixvalor.WritingScoreCardViewModelImpl
import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData.CoreSkillsCardData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData.SpeakingCardData
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData.IxvaLorData
import dashboard.scoresection.ScoreSectionItemViewModel

/**
 * As a data class, equals, hashCode and copy use only the four constructor properties. The card
 * view models in the body are left out of equality, and copy builds new ones from the given data.
 */
data class MockScoreSectionItemViewModel(
        val speakingCardData: SpeakingCardData,
        val coreSkillsCardData: CoreSkillsCardData,
        val writingSkillsCardData: IxvaLorData,
        val onMenuClicked: (() -> Unit)?,
    ) : ScoreSectionItemViewModel {
    /**
     * Each card view model is created once per instance, so repeated getter calls return the same
     * object.
     */
    private val speakingCard = SpeakingScoreCardViewModelImpl(
        data = speakingCardData,
        launchAction = { },
        onMenuClicked = { }
    )

    private val coreSkillsCard = CoreSkillsScoreCardViewModelImpl(
        data = coreSkillsCardData,
        launchAction = {},
        onMenuClicked = {}
    )

    private val ixvaLor = WritingScoreCardViewModelImpl(
        data = writingSkillsCardData,
        launchAction = {},
        onMenuClicked = {}
    )


    override fun getSpeakingCard(): SpeakingScoreCardViewModelImpl = speakingCard

    override fun getCoreSkillsCard(): CoreSkillsScoreCardViewModelImpl = coreSkillsCard

    override fun getWritingSkillsCard(): WritingScoreCardViewModelImpl = ixvaLor

    /**
     * The type is fixed at SCORE_SECTION, whatever data the cards hold.
     */
    override val type = CardType.SCORE_SECTION

    /**
     * Safe-call invoke makes this a no-op when the factory was given a null callback.
     */
    override fun onSpeakingCardClicked() {
        this.onMenuClicked?.invoke()
    }

    override fun onWritingSkillsCardClicked(){
        this.onMenuClicked?.invoke()
    }

    override fun onCoreSkillsCardClicked() {
        this.onMenuClicked?.invoke()
    }

    /**
     * Refresh, dismiss, retry and action events reach the same callback as the card clicks, so the
     * receiver cannot tell which event fired.
     */
    override fun onCardRefreshed() {
        this.onMenuClicked?.invoke()
    }

    override fun onCardDismissed() {
        this.onMenuClicked?.invoke()
    }

    override fun onCardRetried() {
        this.onMenuClicked?.invoke()
    }

    override fun onCardActionClicked() {
        this.onMenuClicked?.invoke()
    }

    companion object {

        /**
         * Maps each status to its card state; only the SCORED branches read the score fields.
         */
        fun toScoreSectionItem(
            demoData: DemoData,
            onMenuClicked: (() -> Unit)?,
        ): MockScoreSectionItemViewModel {
            // The when covers every SittingStatus value. With SCORED and a null speakingScore, the
            // card shows score 0 at level A2.
            val speakingCardData = when (demoData.speakingSittingStatus) {
                SittingStatus.LOCKED -> SpeakingCardData.LockedCardData
                SittingStatus.UNQUALIFIED -> SpeakingCardData.UnqualifiedData
                SittingStatus.AVAILABLE -> SpeakingCardData.AvailableData(
                    hasRequirementsSatisfied = true
                )
                SittingStatus.AWAITING_SCORE -> SpeakingCardData.AwaitingScoreData
                SittingStatus.SCORED -> SpeakingCardData.SpeakingScoredData(
                    sittingID = "TEST_SITTING_ID",
                    score = demoData.speakingScore ?: 0,
                    isVisible = true,
                    cefrLevel = CefrLevel.A2,
                    certificateRedirectBehaviour = CertificateRedirectBehaviour.CertificateViaEmailRedirect,
                    shouldShowReportCard = true,
                )
            }

            // Core skills has no status of its own, so a non-null score decides the state. For
            // example, 75 gives ScoredData with score 75 at B2, and null gives NotScoredData.
            val coreSkillsCardData = demoData.coreSkillsScore
                ?.let { score ->
                    CoreSkillsCardData.ScoredData(
                        sittingID = "TEST_SITTING_ID",
                        score = score,
                        cefrLevel = CefrLevel.B2,
                        isVisible = true,
                        certificateRedirectBehaviour = CertificateRedirectBehaviour.CertificateViaEmailRedirect,
                    )
                } ?: CoreSkillsCardData.NotScoredData

            // Mirrors the speaking mapping for writing and reads writingScore instead. A SCORED
            // status with a null writingScore also yields 0.
            val ixvaLorData = when (demoData.writingSittingStatus) {
                SittingStatus.LOCKED -> IxvaLorData.LockedCardData
                SittingStatus.UNQUALIFIED -> IxvaLorData.UnqualifiedData
                SittingStatus.AVAILABLE -> IxvaLorData.AvailableData(
                    hasRequirementsSatisfied = true
                )
                SittingStatus.AWAITING_SCORE -> IxvaLorData.AwaitingScoreData
                SittingStatus.SCORED -> IxvaLorData.WritingScoredData(
                    sittingID = "TEST_SITTING_ID",
                    score = demoData.writingScore ?: 0,
                    cefrLevel = CefrLevel.A2,
                    isVisible = true,
                    certificateRedirectBehaviour = CertificateRedirectBehaviour.CertificateViaEmailRedirect,
                    shouldShowReportCard = true,
                )
            }

            // The callback is passed through unchanged, so a null stays null and every event
            // handler becomes a no-op.
            return MockScoreSectionItemViewModel(
                speakingCardData = speakingCardData,
                coreSkillsCardData = coreSkillsCardData,
                writingSkillsCardData = ixvaLorData,
                onMenuClicked = onMenuClicked
            )
        }
    }
}
