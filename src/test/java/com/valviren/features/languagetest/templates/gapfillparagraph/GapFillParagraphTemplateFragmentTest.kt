package com.valviren.features.languagetest.templates.gapfillparagraph

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.storage2.RecommendedItemSelector
import com.valviren.R
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import kotlinx.coroutines.flow.first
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
 * The gap-fill paragraph template in the test's content graph, opened on the current item of a core-skills exam
 * started on the server replacement: it shows the item's title and its paragraph, and an option chosen (as the
 * option's click gives it) fills the gap and is handed in to the sitting, which keeps it, when the template's time
 * runs out.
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
        val sittingId = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            val exam = koin.get<AnswerState>()
            RecommendedItemSelector(exam as ExamSessionRepository, "paragraph-1").invoke()
            exam.observeSessions().first().sittingId
        }
        val (controller, fragment) = openTemplate<GapFillParagraphTemplateFragment>(ViewIds.gapFillParagraphTemplateFragment, "paragraph-1")
        idleUntil { "Opening hours" in texts(fragment.requireView()) && fragment.viewModel.optionsAdapter.options.value != null }
        assertTrue(texts(fragment.requireView()).toString(), "Opening hours" in texts(fragment.requireView()))
        // The item loaded, its template lays the answers out (the answer list is measured).
        val answerList = fragment.requireView().findViewById<ViewGroup>(R.id.container_answers)!!.getChildAt(0)
        idleUntil { answerList.measuredHeight > 0 }
        assertTrue(answerList.measuredHeight > 0)

        // An option's click hands the option to its selection, which fills the gap.
        val option = fragment.viewModel.optionsAdapter.options.value!!.first { it.id == "paragraph-q-1-a" }
        option.onOptionSelected(option)
        idleUntil { texts(fragment.requireView()).any { "museum" in it && " ${option.optionText} " in it } }
        assertTrue(texts(fragment.requireView()).toString(), texts(fragment.requireView()).any { "museum" in it && " ${option.optionText} " in it })

        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() }
        assertEquals(mapOf("paragraph-q-1" to "paragraph-q-1-a"), client.server.answers[sittingId])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val PARAGRAPH_ITEM = """{
            "section": {"section_id": "reading-3", "index": 2, "type": "READING", "display_name": "Reading", "description": "Read the paragraph."},
            "item": {
                "template": "MCQ_GAPFILL_PARAGRAPH", "item_id": "paragraph-1", "time_limit": 2, "title": "Opening hours",
                "instruction": "Pick the word that fits the gap.",
                "gapfill_text": "The museum opens ___ nine o'clock.",
                "q_and_a": [{"question_id": "paragraph-q-1", "question": "Which word fits?",
                    "options": [{"value": "at", "option_id": "paragraph-q-1-a"}, {"value": "on", "option_id": "paragraph-q-1-b"}]}]
            },
            "answers": {"paragraph-q-1": "paragraph-q-1-a"}
        }"""
    }
}
