/*
 * Card model for a score overview, holding the section scores, an overall score, a CEFR level and
 * the handler for dashboard events. Its card type is chosen once from the test section at
 * construction. equals and hashCode cover the same five fields, so matching items compare and hash
 * alike.
 */
package score.overview

import app.dashboard.CardItem
import app.dashboard.CardType
import app.events2.DashboardEvent
import app.flow.sittings.CefrLevel
import app.flow.sittings.SectionScores
import app.flow.sittings.TestSection

class ScoreOverviewItem(
    val eventHandler: (DashboardEvent) -> Unit,
    val scoreBreakdown: SectionScores,
    val assessmentUIType: TestSection,
    val englishScore: Int,
    val cefrScore: CefrLevel
) : CardItem {
    override val type: CardType

    /**
     * SPEAKING, CORE and WRITING map to their card types; any other section throws, so no item
     * exists without a valid type.
     */
    init {
        type = when (assessmentUIType) {
            TestSection.SPEAKING -> CardType.SCORE_OVERVIEW_CARD_SPOKEN
            TestSection.CORE -> CardType.SCORE_OVERVIEW_CARD_CORE
            TestSection.WRITING -> CardType.SCORE_OVERVIEW_CARD_WRITING
            else -> throw Exception("Invalid assessment UI Type")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreOverviewItem) return false
        // The handler takes part in equality, so items built with different handler objects can
        // differ even when every score matches.
        if (eventHandler != other.eventHandler) return false
        if (scoreBreakdown != other.scoreBreakdown) return false
        if (assessmentUIType != other.assessmentUIType) return false
        if (englishScore != other.englishScore) return false
        if (cefrScore != other.cefrScore) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventHandler.hashCode()
        result = 31 * result + scoreBreakdown.hashCode()
        result = 31 * result + assessmentUIType.hashCode()
        result = 31 * result + englishScore
        result = 31 * result + cefrScore.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScoreOverviewItemViewModelImpl(" +
                "onEventTriggered=$eventHandler, " +
                "scoreBreakdown=$scoreBreakdown, " +
                "assessmentUIType=$assessmentUIType, " +
                "englishScore=$englishScore, " +
                "cefrScore=$cefrScore" +
                ")"
    }
}
