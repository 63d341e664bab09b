package scoreconfigs

import app.flow.sittings.SectionScores
import com.valviren.kmp.core.data.dtos.ScoreBreakdownDTO

/**
 * The sandbox score overview's mock (written: no file declares it; the sandbox's overview screen takes its sections,
 * title and subtitle for both its types): a made-up sitting, scored 450 (B2) as the sandbox's core skills sitting card,
 * with a score for each skill of the breakdown.
 */
object ScoreSectionConfigs {
    class ScoreSectionConfig(val sections: SectionScores, val subtitle: String, val title: String)

    val defaultConfig = ScoreSectionConfig(
        sections = ScoreBreakdownDTO(
            grammarScore = 460, vocabScore = 440, readingScore = 470, listeningScore = 430, pronunciationScore = 410,
            fluencyScore = 420, communicationScore = 450, languageScore = 440, organisationScore = 430,
        ),
        subtitle = "B2",
        title = "450",
    )
}
