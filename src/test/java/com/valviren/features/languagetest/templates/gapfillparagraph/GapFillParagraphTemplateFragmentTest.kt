package com.valviren.features.languagetest.templates.gapfillparagraph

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
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceGapFillParagraphItem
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
 * The gap-fill paragraph template in the test's content graph, opened on a paragraph item of a sitting started on
 * the server replacement: it shows the item's title and its paragraph, and an option chosen (as the option's click
 * gives it) fills the gap and is kept with the sitting's answers when the template's time runs out.
 */
@RunWith(RobolectricTestRunner::class)
class GapFillParagraphTemplateFragmentTest {
    private val client = SignedInClient().also {
        it.server.addExamItem(Json.parseToJsonElement(PARAGRAPH_ITEM).jsonObject)
    }
    private val userId = client.signUp("gap-fill-paragraph@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun theTemplateShowsItsParagraphAndKeepsTheChosenAnswer() {
        val item = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            assertTrue(koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = true) is ResultWrapper.Success)
            koin.get<TemplateDataProviderUseCase>().getTemplateItem<QuestionTemplateType, MultiChoiceGapFillParagraphItem>(
                QuestionTemplateType.MultiChoiceQuestion.GapFillParagraphTemplate, "paragraph-1",
            )
        }
        val (controller, fragment) = openTemplate<GapFillParagraphTemplateFragment>(ViewIds.gapFillParagraphTemplateFragment, item.id)
        idleUntil { item.title in texts(fragment.requireView()) && fragment.viewModel.optionsAdapter.options.value != null }
        assertTrue(texts(fragment.requireView()).toString(), item.title in texts(fragment.requireView()))
        // The item loaded, its template lays the answers out (the answer list is measured).
        val answerList = fragment.requireView().findViewById<ViewGroup>(R.id.container_answers)!!.getChildAt(0)
        idleUntil { answerList.measuredHeight > 0 }
        assertTrue(answerList.measuredHeight > 0)

        // An option's click hands the option to its selection, which fills the gap.
        val question = item.questionDataList.single()
        val option = fragment.viewModel.optionsAdapter.options.value!!.first { it.id == question.answerId }
        option.onOptionSelected(option)
        idleUntil { texts(fragment.requireView()).any { "museum" in it && " ${option.optionText} " in it } }
        assertTrue(texts(fragment.requireView()).toString(), texts(fragment.requireView()).any { "museum" in it && " ${option.optionText} " in it })

        val answers = koin.get<AnswersRepository>()
        fun kept() = runBlocking { (answers.getCurrentAnswers() as ResultWrapper.Success<List<ValidatedAnswer<*>>>).data }
        idleUntil { kept().isNotEmpty() }
        val answer = kept().single()
        assertEquals(listOf(item.id, question.id, option.id, true), listOf(answer.itemId, answer.questionId, answer.value, answer.isCorrect))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val PARAGRAPH_ITEM = """{
            "section": {"section_id": "reading-3", "index": 2, "type": "READING", "display_name": "Reading", "description": "Read the paragraph."},
            "item": {
                "template": "MCQ_GAPFILL_PARAGRAPH", "item_id": "paragraph-1", "time_limit": 2, "title": "Opening hours",
                "gapfill_text": "The museum opens ___ nine o'clock.",
                "q_and_a": [{"question_id": "paragraph-q-1", "question": "Which word fits?",
                    "options": [{"value": "at", "option_id": "paragraph-q-1-a"}, {"value": "on", "option_id": "paragraph-q-1-b"}]}]
            },
            "answers": {"paragraph-q-1": "paragraph-q-1-a"}
        }"""
    }
}
