package com.valviren.mpp.data.dtos.scoring

import com.valviren.mpp.domain.score.models.CEFRScore
import com.valviren.mpp.domain.score.models.CEFRScoreSerializer
import com.valviren.mpp.domain.score.models.Score
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A scored sitting as the scoring endpoint gives it (written from the interface and [EnglishScoreBreakdownDto], its keys
 * as the first commit's other [Score] DTO, the held `dtos.sittings.SittingDto`, names them).
 */
@Serializable
data class EnglishScoreDto(
    @SerialName("sitting_id") override val id: String,
    @SerialName("cefr") @Serializable(with = CEFRScoreSerializer::class) override val cefrScore: CEFRScore,
    @SerialName("englishscore") override val englishScore: Int,
    @SerialName("cambridge") override val cambridgeScore: Int,
    @SerialName("ielts") override val ieltsScore: String,
    override val breakdown: EnglishScoreBreakdownDto,
) : Score
