@file:Suppress("DEPRECATION_ERROR")

package com.valviren.mpp.domain.languagetest.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import kotlinx.coroutines.channels.BroadcastChannel

/** The answers given in the active sitting; each newly resolved question is announced. */
interface AnswersRepository {
    val questionResolvedChannel: BroadcastChannel<Unit>
    suspend fun getCurrentAnswers(): ResultWrapper<List<ValidatedAnswer<*>>>
    /** Keeps a validated answer (AnswerValidationUseCaseImpl's store). */
    suspend fun storeAnswer(answer: ValidatedAnswer<*>)
}
