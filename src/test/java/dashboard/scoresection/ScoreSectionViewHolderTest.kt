/*
 * Binds the score section view holder to a new user's data in a Robolectric activity: core skills
 * not scored, the other two cards locked. It checks the header label on each of the three card
 * positions. It then clicks the first card's single action, opens the section's menu and clicks
 * its logout entry. The component's callback gathers every DashboardEvent in order, and the list
 * must read ShowTestEvent, then LogoutAction.
 */
package dashboard.scoresection

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.dashboard.databinding.ScoreCardsBindingImpl
import app.events2.DashboardEvent
import app.events2.LogoutAction
import app.events2.ShowTestEvent
import com.google.android.material.R as MaterialR
import com.valviren.R
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home's score section card: its three score cards, and its menu's entries handed to the home. */
@RunWith(RobolectricTestRunner::class)
class ScoreSectionViewHolderTest {
    @Test
    fun aNewUsersSectionShowsItsThreeCardsAndItsMenusLogoutReachesTheHome() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before inflation, so the layout's Material views inflate under a
        // Material Components theme.
        context.setTheme(MaterialR.style.Theme_MaterialComponents_Light_NoActionBar)
        // The view is inflated against a FrameLayout for its layout params but not attached
        // (false); the next line attaches it.
        val binding = ScoreCardsBindingImpl.bind(LayoutInflater.from(context).inflate(R.layout.component_section_score, FrameLayout(context), false))
        // Attaching the root to the activity gives the click targets and the menu's popup a
        // window.
        context.setContentView(binding.root)
        val events = mutableListOf<DashboardEvent>()
        // The lambda appends each event the component sends, so the final assertion also checks
        // their order.
        ScoreSectionViewHolder(binding).bind(ScoreSectionComponent({ events += it }, ScoreSectionData(
            ScoreSectionData.CoreSkillsCardData.NotScoredData,
            ScoreSectionData.IxvaLorData.LockedCardData,
            ScoreSectionData.SpeakingCardData.LockedCardData,
        )))
        // The main looper is run for 100 ms, so work posted during binding finishes before the
        // labels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The headers are checked by card position: card1 core skills, card2 speaking, card3
        // writing skills.
        assertEquals(context.getString(R.string.score_card_core_skills_header), binding.card1.binding.label.text.toString())
        assertEquals(context.getString(R.string.score_card_speaking_header), binding.card2.binding.label.text.toString())
        assertEquals(context.getString(R.string.score_card_writing_skills_header), binding.card3.binding.label.text.toString())
        binding.card1.findViewById<android.view.View>(R.id.btn_single_action)!!.performClick()
        binding.button.performClick()
        // latestPopupWindow is the last popup shown in the application, which is the menu opened
        // by the button click just before.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView!!.findViewById<android.view.View>(R.id.tv_logout)!!.performClick()
        assertEquals(listOf(ShowTestEvent, LogoutAction), events)
    }
}
