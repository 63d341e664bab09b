/*
 * Decodes a CEFR score and a numeric score from JSON and exposes them as ScoreValues, with
 * defaults used when a value is null.
 */
package com.valviren.mpp.data.dtos.scoring

import com.valviren.mpp.domain.score.models.CEFRScore
import com.valviren.mpp.domain.score.models.CEFRScoreSerializer
import com.valviren.mpp.domain.score.models.ScoreValues
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScoreValuesDto(
    @SerialName("cefr")
    @Serializable(with = CEFRScoreSerializer::class)
    private val _cefr: CEFRScore?,
    @SerialName("englishscore")
    private val _englishscore: Int?
) : ScoreValues {

    /**
     * A null cefr reads as CEFRScore.A0.
     */
    override val cefr: CEFRScore
        get() = _cefr ?: CEFRScore.A0

    /**
     * A null englishscore reads as 0, so it looks the same as a real score of zero.
     */
    override val englishscore: Int
        get() = _englishscore ?: 0
}
