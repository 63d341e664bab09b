package com.valviren.features.languagetest.templates.gapfillparagraph

import android.os.Looper
import android.view.ViewGroup
import app.assessment.ViewIds
import com.valviren.R
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The gap-fill paragraph template in the test's content graph, opened on the current item of a core-skills exam
 * started on the server replacement: it shows the item's title and its paragraph, and an option chosen (as the
 * option's click gives it) fills the gap and is handed in to the sitting, which keeps it, when the template's time
 * runs out.
 */
@RunWith(RobolectricTestRunner::class)
class GapFillParagraphTemplateFragmentTest {
    private val client = examClient("gap-fill-paragraph@example.com") { PARAGRAPH_ITEM }

    @After
    fun stop() = client.stop()

    @Test
    fun theTemplateShowsItsParagraphAndKeepsTheChosenAnswer() {
        val sittingId = sittingOn("paragraph-1")
        val (controller, fragment) = openTemplate<GapFillParagraphTemplateFragment>(ViewIds.gapFillParagraphTemplateFragment, "paragraph-1")
        idleUntil { "Opening hours" in viewTexts(fragment.requireView()) && fragment.viewModel.optionsAdapter.options.value != null }
        assertTrue(viewTexts(fragment.requireView()).toString(), "Opening hours" in viewTexts(fragment.requireView()))
        // The item loaded, its template lays the answers out (the answer list is measured).
        val answerList = fragment.requireView().findViewById<ViewGroup>(R.id.container_answers)!!.getChildAt(0)
        idleUntil { answerList.measuredHeight > 0 }
        assertTrue(answerList.measuredHeight > 0)

        // An option's click hands the option to its selection, which fills the gap.
        val option = fragment.viewModel.optionsAdapter.options.value!!.first { it.id == "paragraph-q-1-a" }
        option.onOptionSelected(option)
        idleUntil { viewTexts(fragment.requireView()).any { "museum" in it && " ${option.optionText} " in it } }
        assertTrue(viewTexts(fragment.requireView()).toString(), viewTexts(fragment.requireView()).any { "museum" in it && " ${option.optionText} " in it })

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
