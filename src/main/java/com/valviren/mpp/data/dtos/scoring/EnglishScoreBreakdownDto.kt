/*
 * Serializable ScoreBreakdown that holds one ScoreValuesDto result for each of four English
 * sections.
 */
package com.valviren.mpp.data.dtos.scoring

import com.valviren.mpp.domain.score.models.ScoreBreakdown
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are the single letters g, v, r and l, not the property names.
 */
@Serializable
data class EnglishScoreBreakdownDto(
    @SerialName("g") override val grammarResult: ScoreValuesDto,
    @SerialName("v") override val vocabResult: ScoreValuesDto,
    @SerialName("r") override val readingResult: ScoreValuesDto,
    @SerialName("l") override val listeningResult: ScoreValuesDto
): ScoreBreakdown
