package app.dashboard2

import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData

/**
 * The core skills score card of the score section.
 */
interface CoreSkillsScoreCardViewModel {
    val cardData: DashboardComponentData.ScoreSectionData.CoreSkillsCardData
}
