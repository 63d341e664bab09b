package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper

/** The sections that follow a finished section, chosen by the answers given so far. */
interface AssessmentBranchingUseCase {
    suspend fun getBranchingSectionsIds(sourceSectionId: String): ResultWrapper<List<String>>
}
