/*
 * Narrows the repository's current answers to those whose itemId equals the requested one and
 * wraps the filtered list as a success. When the repository fails, the error is logged as a
 * non-fatal crash event and the same Error object is returned to the caller.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository

internal class AnswersFilteringUseCaseImpl(
    private val answersRepository: AnswersRepository,
    private val crashReportingRepository: CrashReportingRepository
) : AnswersFilteringUseCase {

    override suspend fun getAnswersForItemId(itemId: String): ResultWrapper<List<ValidatedAnswer<*>>> =
        when (val answersResult = answersRepository.getCurrentAnswers()) {
            is ResultWrapper.Success -> answersResult.data.filter {
                // An itemId that matches no answer gives an empty successful list, not an error.
                it.itemId == itemId
            }.toSuccess()
            is ResultWrapper.Error -> {
                crashReportingRepository.logNonFatalEvent(answersResult.throwable)
                answersResult
            }
        }
}
