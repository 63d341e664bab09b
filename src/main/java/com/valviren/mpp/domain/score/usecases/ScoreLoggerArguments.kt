package com.valviren.mpp.domain.score.usecases

import app.flow.sittings.CefrLevel
import app.flow.sittings.ScoreSummary
import app.flow.sittings.SectionScores
import app.flow.sittings.TestVariant
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.score.models.Score

/** The score logger's test variant of an assessment type: crella72v1 is the core skills test (as AssessmentTypeNameSerializer reads it). */
internal fun AssessmentType.toTestVariant(): TestVariant = when (this) {
    AssessmentType.CRELLA72V1 -> TestVariant.CORE_SKILLS
}

/** A score as the score logger's summary: its English score and CEFR level (C2, which CefrLevel lacks, as UNKNOWN). */
internal fun Score.toScoreSummary(): ScoreSummary {
    val score = this
    return object : ScoreSummary {
        override val cefrScore = CefrLevel.values().firstOrNull { it.name == score.cefrScore.name } ?: CefrLevel.UNKNOWN
        override val englishScore = score.englishScore
        override val breakdown: SectionScores? = null
        override val cefrDescription: String? = null
    }
}
