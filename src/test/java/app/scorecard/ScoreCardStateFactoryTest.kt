/*
 * Builds a ScoreSectionComponent whose event callback appends to events, turns its cards into view
 * states with ScoreCardStateFactory, and checks the shield text, the kind of panel and which
 * DashboardEvent a button click sends. The IxvaLor and speaking cards are locked in every section
 * built here, so only the core skills card differs between tests.
 */
package app.scorecard

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.events2.DashboardEvent
import app.events2.DisplayCertificatePurchaseFlowEvent
import app.events2.ShowTestEvent
import app.flow.sittings.CefrLevel
import com.valviren.mpp.domain.dashboard.uimodels.CertificateRedirectBehaviour
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData
import dashboard.scoresection.ScoreSectionComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The score section's cards as the home's score section shows them. */
@RunWith(RobolectricTestRunner::class)
class ScoreCardStateFactoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every event the component raises, in order; each test instance starts with an empty list.
     */
    private val events = mutableListOf<DashboardEvent>()

    /**
     * Only the core skills card is chosen by the caller.
     */
    private fun section(coreSkills: ScoreSectionData.CoreSkillsCardData) = ScoreSectionComponent(
        { events += it },
        ScoreSectionData(coreSkills, ScoreSectionData.IxvaLorData.LockedCardData, ScoreSectionData.SpeakingCardData.LockedCardData),
    )

    @Test
    fun aNewUsersCoreSkillsCardOffersTheTestAndTheLockedSpeakingCardIsDisabled() {
        val section = section(ScoreSectionData.CoreSkillsCardData.NotScoredData)
        val coreSkills = ScoreCardStateFactory.createCoreSkillsState(context, section.getCoreSkillsCard())
        // An unscored card shows "?" in a text shield and gets a single-button panel.
        assertEquals("?", (coreSkills.shieldState as TextShieldState).textValue)
        (coreSkills.panelState as SingleButtonState).onBtnClicked()
        // That button's click raises ShowTestEvent and nothing else.
        assertEquals(listOf<DashboardEvent>(ShowTestEvent), events)

        val speaking = ScoreCardStateFactory.createSpeakingState(context, section.getSpeakingCard())
        // A locked speaking card is disabled and its panel carries the locked status text from the
        // string resources.
        assertFalse(speaking.isEnabled)
        assertEquals(LockedState(context.getString(app.events2.DashboardStrings.score_card_speaking_locked_status)), speaking.panelState)
    }

    @Test
    fun aScoredCardShowsItsScoreAndItsCertificateButtonFollowsTheRedirect() {
        // Scored data for sitting-1 with score 410, level B1 and a purchase redirect for the same
        // sitting.
        val section = section(ScoreSectionData.CoreSkillsCardData.ScoredData(
            "sitting-1", 410, CefrLevel.B1, CertificateRedirectBehaviour.CertificatePurchaseRedirect("sitting-1"), true,
        ))
        val coreSkills = ScoreCardStateFactory.createCoreSkillsState(context, section.getCoreSkillsCard())
        // The score appears as the text "410", and a scored card gets a two-button panel.
        assertEquals("410", (coreSkills.shieldState as TextShieldState).textValue)
        (coreSkills.panelState as DoubleButtonsState).onCertificateClicked()
        // The certificate button follows the purchase redirect and raises a purchase flow event
        // for sitting-1.
        assertEquals(listOf<DashboardEvent>(DisplayCertificatePurchaseFlowEvent("sitting-1")), events)
    }
}
