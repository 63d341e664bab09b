package com.valviren.mpp.data.dtos.languagetest.branching

import com.valviren.mpp.domain.languagetest.models.branching.BranchingOption
import com.valviren.mpp.domain.languagetest.models.branching.SectionBranchConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The branches out of one section (written from AssessmentSittingDto's "branching"). */
@Serializable
data class SectionBranchConfigDto(
    @SerialName("source_section_id") override val sourceSectionId: String,
    @SerialName("options") override val branchingOptions: List<BranchingOptionDto>
) : SectionBranchConfig

/** The sections that follow when at least minCorrectAnswers answers are right. */
@Serializable
data class BranchingOptionDto(
    @SerialName("min_correct_answers") override val minCorrectAnswers: Int,
    @SerialName("next_section_ids") override val nextSectionsIdList: List<String>
) : BranchingOption
