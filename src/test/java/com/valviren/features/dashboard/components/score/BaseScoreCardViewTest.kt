package com.valviren.features.dashboard.components.score

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.events2.DashboardEvent
import app.events2.ShowTestEvent
import app.scorecard.ScoreCardStateFactory
import com.google.android.material.R as MaterialR
import com.valviren.R
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData.ScoreSectionData
import dashboard.scoresection.ScoreSectionComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A score card of the home's score section shows its state and hands its button's click on. */
@RunWith(RobolectricTestRunner::class)
class BaseScoreCardViewTest {
    @Test
    fun aNewUsersCoreSkillsCardShowsItsTitleAndItsButtonStartsTheTest() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light_NoActionBar)
        val events = mutableListOf<DashboardEvent>()
        val section = ScoreSectionComponent({ events += it }, ScoreSectionData(
            ScoreSectionData.CoreSkillsCardData.NotScoredData,
            ScoreSectionData.IxvaLorData.LockedCardData,
            ScoreSectionData.SpeakingCardData.LockedCardData,
        ))
        val card = BaseScoreCardView(context)
        card.setState(ScoreCardStateFactory.createCoreSkillsState(context, section.getCoreSkillsCard()))
        card.binding.executePendingBindings()

        assertEquals(context.getString(R.string.score_card_core_skills_header), card.binding.label.text.toString())
        assertEquals(context.getString(R.string.score_card_core_skills_no_score_title), card.binding.value.text.toString())
        val button = card.findViewById<View>(R.id.btn_single_action) as TextView
        assertEquals(context.getString(R.string.score_card_core_skills_no_score_btn), button.text.toString())
        button.performClick()
        assertEquals(listOf<DashboardEvent>(ShowTestEvent), events)
    }
}
