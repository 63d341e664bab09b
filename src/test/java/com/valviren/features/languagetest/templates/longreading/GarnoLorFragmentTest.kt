package com.valviren.features.languagetest.templates.longreading

import android.os.Looper
import app.assessment.ViewIds
import app.repository.AnswerState
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.idleUntil
import kotlinx.coroutines.flow.first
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
 * The long-reading template in the test's content graph, opened on the current item of a core-skills exam started on the
 * server replacement: it shows the item's text, and when the template's time runs out the option chosen is handed in to
 * the sitting, which keeps it, as the first question's answer and the question still open unanswered, and the exam goes
 * on to its next item.
 */
@RunWith(RobolectricTestRunner::class)
class GarnoLorFragmentTest {
    private val client = examClient("long-reading-template@example.com") { LONG_READING_ITEM }

    @After
    fun stop() = client.stop()

    @Test
    fun theTemplateShowsItsTextAndHandsTheAnswersInToTheSittingWhenItsTimeRunsOut() {
        val exam = GlobalContext.get().get<AnswerState>()
        val sittingId = sittingOn("long-1")
        val (controller, fragment) = openTemplate<GarnoLorFragment>(ViewIds.longReadingTemplateFragment, "long-1")
        val options = fragment.viewModel.optionsViewModel.options
        idleUntil { "The village lies by the river." in viewTexts(fragment.requireView()) && options.value != null }
        assertTrue(viewTexts(fragment.requireView()).toString(), "The village lies by the river." in viewTexts(fragment.requireView()))
        // The option's click chooses it.
        val option = options.value!!.first { it.id == "long-q-1-a" }
        option.onOptionSelected(option)

        fun current() = runBlocking { exam.observeSessions().first().currentItem?.item?.id }
        idleUntil { current() != "long-1" }
        assertEquals(mapOf("long-q-1" to "long-q-1-a", "long-q-2" to ""), client.server.answers[sittingId])
        assertEquals("item-1", current())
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
