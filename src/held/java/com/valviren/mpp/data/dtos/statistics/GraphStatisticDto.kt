/*
 * Holds one graph statistic decoded from JSON by kotlinx.serialization and exposes it through
 * GraphStatistic. The decoded type is kept as typeDTO, and the domain type is produced from it
 * each time type is read, by a DomainModelMapper call chosen by its runtime class. The label, min,
 * max and data point fields are passed through unchanged.
 */
package com.valviren.mpp.data.dtos.statistics

import app.common.data.model.mapping.DomainModelMapper
import com.valviren.mpp.data.dtos.languagetest.AssessmentTypeDto
import com.valviren.mpp.data.dtos.languagetest.templateitems.QuestionTemplateTypeDto
import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.profiling.LevelDto
import com.valviren.mpp.data.dtos.profiling.MotivationTypeDto
import com.valviren.mpp.data.dtos.sittings.SittingStatusDto
import com.valviren.mpp.domain.dashboard.models.GraphStatistic
import com.valviren.mpp.domain.dashboard.models.StatisticType
import com.valviren.mpp.domain.dashboard.models.StatisticTypeDTO
import com.valviren.mpp.domain.dashboard.models.StatisticTypeSerializer
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.profiling.models.Level
import com.valviren.mpp.domain.profiling.models.Motivation
import com.valviren.mpp.domain.sittings.models.SittingStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is read from the JSON key named in its SerialName, and unique_type is decoded by
 * StatisticTypeSerializer. The type getter widens typeDTO to Any so that checks against unrelated
 * classes compile. It then tries the branches from top to bottom, so SittingStatus and
 * SittingStatusDto are tested before StatisticTypeDTO, and a value matching either takes that
 * mapper instead. Each mapper result is cast to StatisticType, which throws ClassCastException if
 * it is not one. A value that matches no branch throws a Throwable naming both qualified class
 * names.
 */
@Serializable
internal data class GraphStatisticDto(
    @SerialName("unique_type")
    @Serializable(with = StatisticTypeSerializer::class)
    val typeDTO: StatisticTypeDTO,

    @SerialName("min_X_label")
    override val minXLabel: String,

    @SerialName("max_X_label")
    override val maxXLabel: String,

    @SerialName("min_data")
    override val minDataValue: Int,

    @SerialName("max_data")
    override val maxDataValue: Int,

    @SerialName("data_points")
    override val dataPoints: List<Float>
) : GraphStatistic {

    // Picks the mapper by the runtime type of the DTO and casts its result to the domain type
    override val type: StatisticType get() = when(val value: Any = typeDTO) {

        is SittingStatus -> DomainModelMapper.mapSittingStatus(value)
        is SittingStatusDto -> DomainModelMapper.mapSittingStatusDto(value)

        is StatisticTypeDTO -> DomainModelMapper.mapStatisticTypeDto(value)

        is QuestionTemplateTypeDto -> DomainModelMapper.mapQuestionTemplateTypeDto(value)

        is AssessmentTypeDto -> DomainModelMapper.mapAssessmentTypeDto(value)
        is AssessmentType -> DomainModelMapper.mapAssessmentType(value)

        is PaymentMethodType -> DomainModelMapper.mapPaymentMethodType(value)
        is PaymentMethodTypeDTO -> DomainModelMapper.mapPaymentMethodTypeDto(value)

        is PaymentServiceTypeDTO -> DomainModelMapper.mapPaymentServiceTypeDto(value)
        is PaymentServiceType -> DomainModelMapper.mapPaymentServiceType(value)

        is LevelDto -> DomainModelMapper.mapLevelDto(value)
        is Level -> DomainModelMapper.mapLevel(value)

        is MotivationTypeDto -> DomainModelMapper.mapMotivationTypeDto(value)
        is Motivation -> DomainModelMapper.mapMotivation(value)

        else -> throw Throwable(
            "Failed to map DTO (${value::class.qualifiedName}) to ${StatisticType::class.qualifiedName}"
        )
    } as StatisticType

}
