/*
 * Reads a multiple-choice item from JSON and exposes it directly as the domain
 * MultiChoiceZalvoVanItem. JSON keys such as `chat_array`, `mcq_q_and_a`, `cefr` and `time_limit`
 * map onto the overridden domain properties, so `cefr` becomes `languageSkill`. The dialogue and
 * question lists keep their DTO element types and are handed to domain callers as they are. All
 * state is the constructor values, and nothing changes after deserialization. Domain code reads
 * `template`, while the serialized form keeps only the raw `_template` DTO.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.data.dtos.languagetest.AssessmentTypeDto
import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.profiling.LevelDto
import com.valviren.mpp.data.dtos.profiling.MotivationTypeDto
import com.valviren.mpp.data.dtos.sittings.SittingStatusDto
import com.valviren.mpp.domain.dashboard.models.StatisticTypeDTO
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceZalvoVanItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.profiling.models.Level
import com.valviren.mpp.domain.profiling.models.Motivation
import com.valviren.mpp.domain.sittings.models.SittingStatus

import app.mapping.dto.domain.mappers.DomainModelMapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable DTO that also implements the domain MultiChoiceZalvoVanItem, so it can be passed
 * on without copying into a separate model. Only `template` needs converting: its JSON value is
 * read by QuestionTemplateTypeSerializer into `_template` and mapped to the domain type on access.
 */
@Serializable
class MultiChoiceZalvoVanItemDto(
    @SerialName("chat_array")
    override val dialogueList: List<GenderedDialogOptionDto>,

    @SerialName("mcq_q_and_a")
    override val questionDataList: List<MultiChoiceQuestionDataDto>,

    @SerialName("item_id")
    override val id: String,

    @SerialName("skill")
    override val skill: String,

    @SerialName("cefr")
    override val languageSkill: String,

    @SerialName("title")
    override val title: String,

    @SerialName("template")
    @Serializable(with = QuestionTemplateTypeSerializer::class)
    val _template: QuestionTemplateTypeDto,
    @SerialName("time_limit") override val timeLimit: Int
) : MultiChoiceZalvoVanItem {

    /**
     * The getter has no backing field, so each read of `template` runs the type dispatch and the
     * mapper call again, and no result is cached. The `when` tests branches from top to bottom and
     * takes the first type that matches. The else branch throws a plain Throwable naming the
     * runtime class, so a failed mapping surfaces only when the property is read, not during
     * deserialization.
     */
    override val template: QuestionTemplateType
        get() {
            // Generic DTO/domain dispatch; only the QuestionTemplateTypeDto branch matches here
            val mapped: Any? = when (val dto: Any = _template) {
                is SittingStatus -> DomainModelMapper.mapSittingStatus(dto)
                is SittingStatusDto -> DomainModelMapper.mapSittingStatusDto(dto)
                is StatisticTypeDTO -> DomainModelMapper.mapStatisticTypeDto(dto)
                is QuestionTemplateTypeDto -> DomainModelMapper.mapQuestionTemplateTypeDto(dto)
                is AssessmentTypeDto -> DomainModelMapper.mapAssessmentTypeDto(dto)
                is AssessmentType -> DomainModelMapper.mapAssessmentType(dto)
                is PaymentMethodType -> DomainModelMapper.mapPaymentMethodType(dto)
                is PaymentMethodTypeDTO -> DomainModelMapper.mapPaymentMethodTypeDto(dto)
                is PaymentServiceTypeDTO -> DomainModelMapper.mapPaymentServiceTypeDto(dto)
                is PaymentServiceType -> DomainModelMapper.mapPaymentServiceType(dto)
                is LevelDto -> DomainModelMapper.mapLevelDto(dto)
                is Level -> DomainModelMapper.mapLevel(dto)
                is MotivationTypeDto -> DomainModelMapper.mapMotivationTypeDto(dto)
                is Motivation -> DomainModelMapper.mapMotivation(dto)
                else -> throw Throwable("Failed to map DTO (${dto::class}) to ${QuestionTemplateType::class}")
            }
            // The cast is checked at runtime. If the chosen mapper returns null or a value that is
            // not a QuestionTemplateType, the getter throws here instead of returning.
            return mapped as QuestionTemplateType
        }
}
