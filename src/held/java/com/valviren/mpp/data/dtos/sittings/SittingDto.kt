package com.valviren.mpp.data.dtos.sittings

import com.valviren.mpp.data.dtos.scoring.EnglishScoreBreakdownDto
import com.valviren.mpp.domain.score.models.CEFRScore
import com.valviren.mpp.domain.score.models.CEFRScoreSerializer
import com.valviren.mpp.domain.sittings.models.Sitting
import com.valviren.mpp.domain.sittings.models.SittingStatus

import englishscore.mpp.data.mapping.domain.DomainModelMapper

/**
 * Data Transfer Object for English Score Sitting.
 *
 * @property id Sitting id in String form.
 * @property startedAt Start timestamp in String form.
 * @property englishScore EnglishScore.
 * @property cefrScore CEFR score.
 * @property ieltsScore IELTS band.
 * @property cambridgeScore Cambridge score.
 * @property breakdown Score breakdown per skill.
 * @property isRegenAvailable Whether the certificate can be regenerated.
 * @property sittingStatus Domain status mapped from the raw status.
 */
@kotlinx.serialization.Serializable
internal data class SittingDto(
    @kotlinx.serialization.SerialName("sitting_id")
    override val id: String,
    @kotlinx.serialization.SerialName("sitting_started_at")
    override val startedAt: String,
    @kotlinx.serialization.SerialName("englishscore")
    override val englishScore: Int,
    @kotlinx.serialization.SerialName("cefr")
    @kotlinx.serialization.Serializable(with = CEFRScoreSerializer::class)
    override val cefrScore: CEFRScore,
    @kotlinx.serialization.SerialName("ielts")
    override val ieltsScore: String,
    @kotlinx.serialization.SerialName("cambridge")
    override val cambridgeScore: Int,
    override val breakdown: EnglishScoreBreakdownDto,
    @kotlinx.serialization.SerialName("is_regen_available")
    override val isRegenAvailable: Boolean,
    @kotlinx.serialization.SerialName("status")
    @kotlinx.serialization.Serializable(with = SittingStatusDtoSerializer::class)
    val _status: SittingStatusDto?,

) : Sitting {

    // A missing status is mapped as UNKNOWN.
    override val sittingStatus: SittingStatus = with(DomainModelMapper) {
        (_status ?: SittingStatusDto.UNKNOWN).map()
    }
}
