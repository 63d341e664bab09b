/*
 * Starts a core skills test through the state interactor, then answers the first question of
 * item-1 twice through the gap-fill title interactor, reading the answers repository after each
 * answer. The first answer is any option other than the question's answerId, so it must be stored
 * as incorrect. The second answer is the answerId itself and must leave a single correct entry in
 * place of the first.
 */
package com.valviren.mpp.domain.languagetest.usecases

import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractor
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.GapFillTitleTemplateDataInteractor
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId

/** An item's answers through the started app's template interactor: a wrong option is kept as wrong, and a question answered again keeps its latest answer. */
@RunWith(RobolectricTestRunner::class)
class AnswerValidationUseCaseImplTest {
    private val client = SignedInClient()
    private val userId = client.signUp("answers@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    @Test
    fun aWrongAnswerIsKeptAsWrongAndAnAnswerGivenAgainReplacesIt() = runBlocking {
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = true)
        val interactor = koin.get<GapFillTitleTemplateDataInteractor>()
        // dataList.first() throws if item-1 has no questions, and the first { } below throws if
        // the question offers no option besides its right one.
        val question = interactor.getTemplateItem("item-1").dataList.first()
        val wrong = question.options.first { it.id != question.answerId }
        // Blocks on the repository read and casts it to Success, so an Error result fails the test
        // with a cast exception.
        fun kept() = runBlocking { (koin.get<AnswersRepository>().getCurrentAnswers() as ResultWrapper.Success<List<ValidatedAnswer<*>>>).data }

        interactor.provideMultiChoiceAnswer("item-1", question.id, wrong.id)
        assertEquals(listOf(wrong.id to false), kept().map { it.value to it.isCorrect })

        interactor.provideMultiChoiceAnswer("item-1", question.id, question.answerId)
        // A one-element list rather than two, because answering the same question id again
        // replaces the earlier entry.
        assertEquals(listOf(question.answerId to true), kept().map { it.value to it.isCorrect })
    }
}
