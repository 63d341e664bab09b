package com.valviren.features.languagetest.templates.zalvovan

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.valviren.R
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.idleUntil
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractor
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceZalvoVanItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/**
 * The gap-fill chat template in the test's content graph, opened on a chat item of a sitting started on the server
 * replacement: it shows the chat's title, and an option chosen (as the option's click gives it) and submitted is
 * kept with the sitting's answers.
 */
@RunWith(RobolectricTestRunner::class)
class ZalvoVanTemplateFragmentTest {
    private val client = SignedInClient().also {
        it.server.addExamItem(Json.parseToJsonElement(CHAT_ITEM).jsonObject)
    }
    private val userId = client.signUp("gap-fill-chat@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun theTemplateShowsItsChatAndKeepsTheSubmittedAnswer() {
        val item = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            assertTrue(koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = true) is ResultWrapper.Success)
            koin.get<TemplateDataProviderUseCase>().getTemplateItem<QuestionTemplateType, MultiChoiceZalvoVanItem>(
                QuestionTemplateType.MultiChoiceQuestion.ZalvoVanTemplate, "chat-1",
            )
        }
        val (controller, fragment) = openTemplate<ZalvoVanTemplateFragment>(ViewIds.zalvoVanTemplateFragment, item.id)
        idleUntil { item.title in texts(fragment.requireView()) && fragment.viewModel.optionsViewModel.options.value != null }
        assertTrue(texts(fragment.requireView()).toString(), item.title in texts(fragment.requireView()))
        // The item loaded, its template lays the answers out (the answer list is measured).
        val answerList = fragment.requireView().findViewById<ViewGroup>(R.id.container_answers)!!.getChildAt(0)
        idleUntil { answerList.measuredHeight > 0 }
        assertTrue(answerList.measuredHeight > 0)

        // An option's click hands the option to its selection, which enables the submit button.
        val question = item.questionDataList.single()
        val option = fragment.viewModel.optionsViewModel.options.value!!.first { it.id == question.answerId }
        option.onOptionSelected(option)
        idleUntil { fragment.binding.submitButton.isEnabled }
        assertTrue(fragment.binding.submitButton.isEnabled)
        fragment.binding.submitButton.performClick()

        val answers = koin.get<AnswersRepository>()
        fun kept() = runBlocking { (answers.getCurrentAnswers() as ResultWrapper.Success<List<ValidatedAnswer<*>>>).data }
        idleUntil { kept().isNotEmpty() }
        val answer = kept().single()
        assertEquals(listOf(item.id, question.id, option.id, true), listOf(answer.itemId, answer.questionId, answer.value, answer.isCorrect))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val CHAT_ITEM = """{
            "section": {"section_id": "reading-2", "index": 1, "type": "READING", "display_name": "Reading", "description": "Read the chat."},
            "item": {
                "template": "MCQ_GAPFILL_CHAT", "item_id": "chat-1", "time_limit": 60, "title": "At the station",
                "chat_array": [{"gender": "FEMALE", "text": "When does the train leave?"}, {"gender": "MALE", "text": "It leaves ___ ten minutes."}],
                "q_and_a": [{"question_id": "chat-q-1", "question": "Which word fits?",
                    "options": [{"value": "in", "option_id": "chat-q-1-a"}, {"value": "at", "option_id": "chat-q-1-b"}]}]
            },
            "answers": {"chat-q-1": "chat-q-1-a"}
        }"""
    }
}
