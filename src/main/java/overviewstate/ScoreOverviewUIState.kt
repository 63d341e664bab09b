package overviewstate

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.events2.DashboardStrings
import app.flow.sittings.SectionScores
import app.flow.sittings.TestSection
import com.valviren.mpp.domain.dashboard.uimodels.SkillPerformanceUIModel
import score.overview.GridItemConfig
import score.overview.GridSpacingDecoration
import score.overview.SkillPerformanceAdapter

/**
 * The score overview card's state (written from its callers: no file declared it): the test's title and subtitle, the
 * score that the title gives as the card's number (the binding shows it as its progress and footer), and a two-column
 * grid of the sections' scored skills; [onClick] is the card's action ([flow], the card's test section, is not read here:
 * the caller's click carries it, as the report detail's shares the score for it).
 */
object ScoreOverviewUIState {
    fun create(
        context: Context,
        sections: SectionScores,
        testSubtitle: String,
        testTitle: String,
        flow: TestSection,
        onClick: () -> Unit,
    ): GridItemConfig {
        val skills = listOf(
            DashboardStrings.skill_grammar to sections.grammarScore, DashboardStrings.skill_vocabulary to sections.vocabScore,
            DashboardStrings.skill_reading to sections.readingScore, DashboardStrings.skill_listening to sections.listeningScore,
            DashboardStrings.skill_pronunciation to sections.pronunciationScore, DashboardStrings.skill_fluency to sections.fluencyScore,
            DashboardStrings.skill_communication to sections.communicationScore, DashboardStrings.skill_language to sections.languageScore,
            DashboardStrings.skill_organisation to sections.organisationScore,
        ).mapNotNull { (label, score) -> score?.let { SkillPerformanceUIModel(context.getString(label), it) } }
        return GridItemConfig(testTitle, testSubtitle, testTitle.toInt(), null, GridLayoutManager(context, 2), GridSpacingDecoration(),
            SkillPerformanceAdapter(ArrayList(skills))) { onClick() }
    }
}
