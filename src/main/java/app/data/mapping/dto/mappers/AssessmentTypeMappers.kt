package app.data.mapping.dto.mappers

import com.valviren.mpp.data.dtos.languagetest.AssessmentTypeDto
import com.valviren.mpp.domain.languagetest.models.AssessmentType

/** The domain's assessment type of an API one (written from AssessmentPerformanceDto's call). */
fun AssessmentTypeDto.domain(): AssessmentType = AssessmentType.valueOf(name)

/** The API's assessment type of a domain one. */
fun AssessmentType.dto(): AssessmentTypeDto = AssessmentTypeDto.valueOf(name)
