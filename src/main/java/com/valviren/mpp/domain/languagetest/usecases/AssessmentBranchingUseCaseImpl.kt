/*
 * Chooses which sections follow a source section by counting the correct answers given so far and
 * matching that count against the source section's branching options. The option with the highest
 * minimum threshold that the count reaches wins.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository

internal class AssessmentBranchingUseCaseImpl(
    private val assessmentRepository: AssessmentRepository,
    private val answersRepository: AnswersRepository
) : AssessmentBranchingUseCase {
    override suspend fun getBranchingSectionsIds(sourceSectionId: String): ResultWrapper<List<String>> {
        val correctAnswers = when (val answersResult = answersRepository.getCurrentAnswers()) {
            is ResultWrapper.Success -> answersResult.data.count { it.isCorrect }
            is ResultWrapper.Error -> return answersResult
        }

        val assessmentBranches = assessmentRepository.getAssessmentBranches()
        val sectionBranch = assessmentBranches.firstOrNull { it.sourceSectionId == sourceSectionId }
        // With thresholds 0, 3 and 6 and four correct answers, the option at 3 is picked. A
        // section with no branch, no options, or only thresholds above the count yields an empty
        // list.
        val nextSectionsIds = sectionBranch?.branchingOptions.orEmpty()
            .sortedBy { it.minCorrectAnswers }
            .lastOrNull { it.minCorrectAnswers <= correctAnswers }
            ?.nextSectionsIdList.orEmpty()

        return ResultWrapper.Success(nextSectionsIds)
    }
}
