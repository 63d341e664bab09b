package com.valviren.features.languagetest.templates.zalvovan

import org.junit.Assert.assertNotEquals
import com.google.android.material.button.MaterialButton
import android.view.View
import android.os.Looper
import android.view.ViewGroup
import app.assessment.ViewIds
import androidx.navigation.fragment.NavHostFragment
import app.repository.AnswerState
import com.valviren.R
import com.valviren.features.languagetest.recreateThemed
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.features.languagetest.templates.texts
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.idleUntil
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

/**
 * The gap-fill chat template in the test's content graph, opened on the current item of a core-skills exam started
 * on the server replacement: it shows the chat's title, and an option chosen (as the option's click gives it) and
 * submitted is handed in to the sitting, which keeps it; one chosen when the item's time runs out is handed in then, and
 * the exam goes on.
 */
@RunWith(RobolectricTestRunner::class)
class ZalvoVanTemplateFragmentTest {
    private val client = examClient("gap-fill-chat@example.com") { CHAT_ITEM }

    @After
    fun stop() = client.stop()

    @Test
    fun theTemplateShowsItsChatAndKeepsTheSubmittedAnswer() {
        val sittingId = sittingOn("chat-1")
        val (controller, fragment) = openTemplate<ZalvoVanTemplateFragment>(ViewIds.zalvoVanTemplateFragment, "chat-1")
        idleUntil { "At the station" in viewTexts(fragment.requireView()) && fragment.viewModel.optionsViewModel.options.value != null }
        assertTrue(viewTexts(fragment.requireView()).toString(), "At the station" in viewTexts(fragment.requireView()))
        // The timer shows the time left in minutes and seconds.
        idleUntil { texts(fragment.binding.timerView).isNotEmpty() }
        assertTrue(texts(fragment.binding.timerView).toString(), Regex("0[01]:[0-5][0-9]").matches(texts(fragment.binding.timerView).single()))
        // The item loaded, its template lays the answers out (the answer list is measured).
        val answerList = fragment.requireView().findViewById<ViewGroup>(R.id.container_answers)!!.getChildAt(0) as ViewGroup
        idleUntil { answerList.measuredHeight > 0 }
        assertTrue(answerList.measuredHeight > 0)

        // An option's click hands the option to its selection, which enables the submit button; the chosen option's button
        // takes another colour than the other's.
        val option = fragment.viewModel.optionsViewModel.options.value!!.first { it.id == "chat-q-1-a" }
        option.onOptionSelected(option)
        fun buttons() = (0 until answerList.childCount).map { answerList.getChildAt(it) as MaterialButton }
        idleUntil { fragment.binding.submitButton.isEnabled && buttons().size == 2 && buttons().any { it.isSelected } }
        assertTrue(fragment.binding.submitButton.isEnabled)
        fun colour(button: View) = (button as MaterialButton).backgroundTintList!!.getColorForState(button.drawableState, 0)
        val (chosen, other) = buttons().partition { it.isSelected }
        assertNotEquals(colour(other.single()), colour(chosen.single()))
        fragment.binding.submitButton.performClick()

        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() }
        assertEquals(mapOf("chat-q-1" to "chat-q-1-a"), client.server.answers[sittingId])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anItemWhoseTimeRunsOutHandsInTheChosenOptionAndTheExamGoesOn() {
        // The same chat with a two-second limit.
        client.server.addExamItem(Json.parseToJsonElement(CHAT_ITEM.replace("\"chat-1\"", "\"chat-2\"").replace("\"time_limit\": 60", "\"time_limit\": 2")).jsonObject)
        val exam = GlobalContext.get().get<AnswerState>()
        val sittingId = sittingOn("chat-2")
        val (controller, fragment) = openTemplate<ZalvoVanTemplateFragment>(ViewIds.zalvoVanTemplateFragment, "chat-2")
        idleUntil { fragment.viewModel.optionsViewModel.options.value != null }
        // An option chosen and not submitted is the item's answer at its time's end, and the exam goes on.
        val option = fragment.viewModel.optionsViewModel.options.value!!.first { it.id == "chat-q-1-b" }
        option.onOptionSelected(option)
        fun current() = runBlocking { exam.observeSessions().first().currentItem?.item?.id }
        idleUntil { current() != "chat-2" }
        assertEquals(mapOf("chat-q-1" to "chat-q-1-b"), client.server.answers[sittingId])
        assertEquals("item-1", current())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRecreatedTemplatesTimeCountsOnFromWhatWasLeft() {
        // The same chat with an eight-second limit, made anew by a rotation once five seconds are left: it shows those.
        client.server.addExamItem(Json.parseToJsonElement(CHAT_ITEM.replace("\"chat-1\"", "\"chat-3\"").replace("\"time_limit\": 60", "\"time_limit\": 8")).jsonObject)
        sittingOn("chat-3")
        val (controller, fragment) = openTemplate<ZalvoVanTemplateFragment>(ViewIds.zalvoVanTemplateFragment, "chat-3")
        idleUntil { "00:05" in texts(fragment.binding.timerView) }
        recreateThemed(controller)
        val host = controller.get().supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val recreated = host.childFragmentManager.primaryNavigationFragment as ZalvoVanTemplateFragment
        idleUntil { texts(recreated.binding.timerView).isNotEmpty() }
        assertTrue(texts(recreated.binding.timerView).toString(), texts(recreated.binding.timerView).single() <= "00:05")
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val CHAT_ITEM = """{
            "section": {"section_id": "reading-2", "index": 1, "type": "READING", "display_name": "Reading", "description": "Read the chat."},
            "item": {
                "template": "MCQ_GAPFILL_CHAT", "item_id": "chat-1", "time_limit": 60, "title": "At the station",
                "instruction": "Pick the word that fits the gap.",
                "chat_list": ["When does the train leave?", "It leaves ___ ten minutes."],
                "q_and_a": [{"question_id": "chat-q-1", "question": "Which word fits?",
                    "options": [{"value": "in", "option_id": "chat-q-1-a"}, {"value": "at", "option_id": "chat-q-1-b"}]}]
            },
            "answers": {"chat-q-1": "chat-q-1-a"}
        }"""
    }
}
