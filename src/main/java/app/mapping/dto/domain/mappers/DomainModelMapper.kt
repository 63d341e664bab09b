/*
 * Converts enums between their DTO and domain forms in both directions. Each pair uses one of
 * three methods: matching constant names with valueOf, delegating to extension functions, or, for
 * the payment types, searching the DTO constants for the one whose forward mapping equals the
 * domain value. The generic map picks the converter by the argument's runtime type and casts the
 * result unchecked. A wrong expected type therefore fails later, where the caller uses the value,
 * and an unlisted type throws a plain Throwable.
 */
package app.mapping.dto.domain.mappers

import app.dashboard.repository.toMotivationTypeDto
import app.data.mapping.dto.mappers.domain
import app.data.mapping.dto.mappers.dto
import com.valviren.mpp.data.dtos.languagetest.AssessmentTypeDto
import com.valviren.mpp.data.dtos.languagetest.templateitems.QuestionTemplateTypeDto
import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.profiling.LevelDto
import com.valviren.mpp.data.dtos.profiling.MotivationTypeDto
import com.valviren.mpp.data.dtos.sittings.SittingStatusDto
import com.valviren.mpp.domain.dashboard.models.StatisticType
import com.valviren.mpp.domain.dashboard.models.StatisticTypeDTO
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.profiling.models.Level
import com.valviren.mpp.domain.profiling.models.Motivation
import com.valviren.mpp.domain.sittings.models.SittingStatus
import mappers.toPaymentMethodType
import mappers.toPaymentServiceType

/**
 * The DTOs' enums and their domain counterparts, each way (written from its callers: the template
 * item DTOs and the sitting DTO map through it, MultiChoiceZalvoVanItemDto's getter names every member).
 */
object DomainModelMapper {

    /**
     * Only INVALIDATED keeps its meaning and every other status becomes UNKNOWN, so any other
     * status that goes through the DTO and back comes out as OTHER.
     */
    fun mapSittingStatus(value: SittingStatus): SittingStatusDto =
        if (value == SittingStatus.INVALIDATED) SittingStatusDto.INVALIDATED else SittingStatusDto.UNKNOWN

    /**
     * This reverses mapSittingStatus: INVALIDATED maps across, and UNKNOWN or any other DTO status
     * becomes OTHER.
     */
    fun mapSittingStatusDto(value: SittingStatusDto): SittingStatus =
        if (value == SittingStatusDto.INVALIDATED) SittingStatus.INVALIDATED else SittingStatus.OTHER

    /**
     * It matches by constant name, so the domain enum must declare every DTO constant's name, or
     * valueOf throws IllegalArgumentException.
     */
    fun mapStatisticTypeDto(value: StatisticTypeDTO): StatisticType = StatisticType.valueOf(value.name)

    /**
     * The when covers every DTO constant, so a new DTO constant stops compilation until it gets a
     * template type here. This object has no mapping from the template type back to the DTO.
     */
    fun mapQuestionTemplateTypeDto(value: QuestionTemplateTypeDto): QuestionTemplateType = when (value) {
        QuestionTemplateTypeDto.MCQ_GAPFILL_PARAGRAPH -> QuestionTemplateType.MultiChoiceQuestion.GapFillParagraphTemplate
        QuestionTemplateTypeDto.MCQ_GAPFILL_CHAT -> QuestionTemplateType.MultiChoiceQuestion.ZalvoVanTemplate
        QuestionTemplateTypeDto.MCQ_GAPFILL_TITLE -> QuestionTemplateType.MultiChoiceQuestion.GapFillTitleTemplate
        QuestionTemplateTypeDto.MCQ_TRIPLE_LONG_READING -> QuestionTemplateType.MultiChoiceQuestion.LongReadingTemplate
        QuestionTemplateTypeDto.MCQ_LISTENING -> QuestionTemplateType.MultiChoiceQuestion.ListeningTemplate
        QuestionTemplateTypeDto.DND_READING -> QuestionTemplateType.DragAndDropQuestion.DragAndDropReadingTemplate
        QuestionTemplateTypeDto.UNKNOWN -> QuestionTemplateType.UnknownTemplateType
    }

    fun mapAssessmentTypeDto(value: AssessmentTypeDto): AssessmentType = value.domain()

    fun mapAssessmentType(value: AssessmentType): AssessmentTypeDto = value.dto()

    /**
     * It searches the DTO constants in declaration order and takes the first whose
     * toPaymentMethodType equals value. If none matches, first throws NoSuchElementException.
     */
    fun mapPaymentMethodType(value: PaymentMethodType): PaymentMethodTypeDTO =
        PaymentMethodTypeDTO.values().first { it.toPaymentMethodType() == value }

    fun mapPaymentMethodTypeDto(value: PaymentMethodTypeDTO): PaymentMethodType = value.toPaymentMethodType()

    fun mapPaymentServiceTypeDto(value: PaymentServiceTypeDTO): PaymentServiceType = value.toPaymentServiceType()

    /**
     * This is the same search as mapPaymentMethodType, over PaymentServiceTypeDTO and
     * toPaymentServiceType.
     */
    fun mapPaymentServiceType(value: PaymentServiceType): PaymentServiceTypeDTO =
        PaymentServiceTypeDTO.values().first { it.toPaymentServiceType() == value }

    /**
     * It matches names in both directions, as mapStatisticTypeDto does, so the two level enums
     * must keep the same constant names.
     */
    fun mapLevelDto(value: LevelDto): Level = Level.valueOf(value.name)

    fun mapLevel(value: Level): LevelDto = LevelDto.valueOf(value.name)

    fun mapMotivationTypeDto(value: MotivationTypeDto): Motivation = value.toMotivation()

    fun mapMotivation(value: Motivation): MotivationTypeDto = value.toMotivationTypeDto()

    /** The counterpart of any of the enums above, as the type the caller expects. */
    @Suppress("UNCHECKED_CAST")
    fun <T> map(dto: Any): T = when (dto) {
        is SittingStatus -> mapSittingStatus(dto)
        is SittingStatusDto -> mapSittingStatusDto(dto)
        is StatisticTypeDTO -> mapStatisticTypeDto(dto)
        is QuestionTemplateTypeDto -> mapQuestionTemplateTypeDto(dto)
        is AssessmentTypeDto -> mapAssessmentTypeDto(dto)
        is AssessmentType -> mapAssessmentType(dto)
        is PaymentMethodType -> mapPaymentMethodType(dto)
        is PaymentMethodTypeDTO -> mapPaymentMethodTypeDto(dto)
        is PaymentServiceTypeDTO -> mapPaymentServiceTypeDto(dto)
        is PaymentServiceType -> mapPaymentServiceType(dto)
        is LevelDto -> mapLevelDto(dto)
        is Level -> mapLevel(dto)
        is MotivationTypeDto -> mapMotivationTypeDto(dto)
        is Motivation -> mapMotivation(dto)
        else -> throw Throwable("Failed to map DTO (${dto::class})")
    } as T
}

/** This DTO's domain counterpart (or the domain value's DTO), as the type the caller expects. */
fun <T> Any.to(): T = DomainModelMapper.map(this)
