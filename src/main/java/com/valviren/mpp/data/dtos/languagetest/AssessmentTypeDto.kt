package com.valviren.mpp.data.dtos.languagetest

/**
 * The assessment type as the API names it (written from AssessmentPerformanceDto and
 * AssessmentSittingDto, which carry it under AssessmentTypeSerializer).
 */
enum class AssessmentTypeDto(val apiName: String) {
    CRELLA72V1("crella72v1"),
}
