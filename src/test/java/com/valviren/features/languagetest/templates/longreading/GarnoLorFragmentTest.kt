package com.valviren.features.languagetest.templates.longreading

import android.os.Looper
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.valviren.R
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.idleUntil
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractor
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The long-reading template in the test's content graph, opened on a long-reading item of a sitting started on the
 * server replacement: it shows the item's text, and when the template's time runs out the option chosen is kept as the
 * first question's answer and the questions still open are kept unanswered.
 */
@RunWith(RobolectricTestRunner::class)
class GarnoLorFragmentTest {
    private val client = examClient("long-reading-template@example.com") { LONG_READING_ITEM }
    private val koin = GlobalContext.get()

    @After
    fun stop() = client.stop()

    @Test
    fun theTemplateShowsItsTextAndKeepsTheAnswersWhenItsTimeRunsOut() {
        runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            assertTrue(koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = true) is ResultWrapper.Success)
        }
        val (controller, fragment) = openTemplate<GarnoLorFragment>(ViewIds.longReadingTemplateFragment, "long-1")
        val options = fragment.viewModel.optionsViewModel.options
        idleUntil { "The village lies by the river." in viewTexts(fragment.requireView()) && options.value != null }
        assertTrue(viewTexts(fragment.requireView()).toString(), "The village lies by the river." in viewTexts(fragment.requireView()))
        // The option's click chooses it.
        val option = options.value!!.first { it.id == "long-q-1-a" }
        option.onOptionSelected(option)

        val answers = koin.get<AnswersRepository>()
        fun kept() = runBlocking { (answers.getCurrentAnswers() as ResultWrapper.Success<List<ValidatedAnswer<*>>>).data }
        idleUntil { kept().size == 2 }
        assertEquals(
            listOf(listOf("long-1", "long-q-1", "long-q-1-a", true), listOf("long-1", "long-q-2", "", false)),
            kept().map { listOf(it.itemId, it.questionId, it.value, it.isCorrect) },
        )
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val LONG_READING_ITEM = """{
            "section": {"section_id": "reading-3", "index": 2, "type": "READING", "display_name": "Reading", "description": "Read the text."},
            "item": {
                "template": "MCQ_TRIPLE_LONG_READING", "item_id": "long-1", "time_limit": 2, "title": "The village", "long_text": "The village lies by the river.",
                "q_and_a": [
                    {"question_id": "long-q-1", "question": "Where is the village?",
                        "options": [{"value": "By the river", "option_id": "long-q-1-a"}, {"value": "On a hill", "option_id": "long-q-1-b"}]},
                    {"question_id": "long-q-2", "question": "What is near the village?",
                        "options": [{"value": "A bridge", "option_id": "long-q-2-a"}, {"value": "A forest", "option_id": "long-q-2-b"}]}
                ]
            },
            "answers": {"long-q-1": "long-q-1-a", "long-q-2": "long-q-2-b"}
        }"""
    }
}
