/*
 * Decodes a score payload from JSON into nullable backing fields and exposes them through
 * ScoreSummary. The getters either pass the values through or substitute a fallback.
 */
package com.valviren.kmp.core.data.dtos

import app.flow.sittings.CefrLevel as CEFR
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.flow.sittings.ScoreSummary

@Serializable
data class ScoreDto(
    @SerialName("englishscore")
    val _englishScore: Int? = null,
    @SerialName("cefr_extended_description")
    val _cefrDescription: String? = null,
    @SerialName("breakdown")
    val _breakdown: ScoreBreakdownDTO? = null,
    @SerialName("cefr")
    val _cefrScore: CEFR? = null,
) : ScoreSummary {
    /**
     * Throws NullPointerException when the englishscore key was absent or null, because the
     * decoded default is null.
     */
    override val englishScore: Int
        get() = _englishScore!!

    // A missing CEFR level is reported as UNKNOWN
    override val cefrScore: CEFR
        get() = _cefrScore ?: CEFR.UNKNOWN

    override val breakdown: ScoreBreakdownDTO?
        get() = _breakdown

    override val cefrDescription: String?
        get() = _cefrDescription

}
