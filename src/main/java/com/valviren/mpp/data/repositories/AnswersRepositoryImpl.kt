@file:Suppress("DEPRECATION_ERROR")

package com.valviren.mpp.data.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.StorageRepository
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel

/**
 * The answers given in the active sitting, kept in memory until the assessment session closes or
 * the user logs out. Written from its callers (no file implemented AnswersRepository).
 */
internal class AnswersRepositoryImpl : AnswersRepository, StorageRepository {

    override val questionResolvedChannel = BroadcastChannel<Unit>(Channel.BUFFERED)

    private val answers = mutableListOf<ValidatedAnswer<*>>()

    override suspend fun getCurrentAnswers(): ResultWrapper<List<ValidatedAnswer<*>>> =
        synchronized(answers) { answers.toList() }.toSuccess()

    /** A question answered again keeps its latest answer; each stored answer is announced. */
    override suspend fun storeAnswer(answer: ValidatedAnswer<*>) {
        synchronized(answers) {
            answers.removeAll { it.itemId == answer.itemId && it.questionId == answer.questionId }
            answers.add(answer)
        }
        questionResolvedChannel.trySend(Unit)
    }

    override suspend fun clearStoredData(clearEvent: StorageRepository.ClearEvent): ResultWrapper<Unit> {
        if (clearEvent == StorageRepository.ClearEvent.AssessmentSessionClosed || clearEvent == StorageRepository.ClearEvent.LogoutClearEvent) {
            synchronized(answers) { answers.clear() }
        }
        return Unit.toSuccess()
    }
}
