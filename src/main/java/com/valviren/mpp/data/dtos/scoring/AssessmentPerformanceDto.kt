/*
 * Carries one user's answers for a sitting, plus whether it was proctored, as a serializable
 * object that also fulfils the AssessmentPerformance domain interface, converting its stored
 * assessment type to the domain type when asked.
 */
package com.valviren.mpp.data.dtos.scoring

import app.data.mapping.dto.mappers.domain
import com.valviren.mpp.data.dtos.languagetest.AssessmentTypeDto
import com.valviren.mpp.data.dtos.languagetest.AssessmentTypeSerializer
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.score.models.AssessmentPerformance
import kotlinx.serialization.Serializable

/**
 * A representation of the performance across all responses
 */
@Serializable
data class AssessmentPerformanceDto(
    override val isProctored: Boolean,
    override val userId: String,
    override val sittingId: String,
    @Serializable(with = AssessmentTypeSerializer::class)
    val assessmentTypeDto: AssessmentTypeDto,
    override val answers: List<QuestionResponseDto>
) : AssessmentPerformance {
    /**
     * Computed from assessmentTypeDto via domain() on every read; having no backing field, it is
     * left out of the serialized form.
     */
    override val assessmentType: AssessmentType
        get() = assessmentTypeDto.domain()
}
