package com.valviren.features.languagetest.templates.zalvovan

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
 * The gap-fill chat template in the test's content graph, opened on the current item of a core-skills exam started
 * on the server replacement: it shows the chat's title, and an option chosen (as the option's click gives it) and
 * submitted is handed in to the sitting, which keeps it.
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
        val sittingId = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            val exam = koin.get<AnswerState>()
            RecommendedItemSelector(exam as ExamSessionRepository, "chat-1").invoke()
            exam.observeSessions().first().sittingId
        }
        val (controller, fragment) = openTemplate<ZalvoVanTemplateFragment>(ViewIds.zalvoVanTemplateFragment, "chat-1")
        idleUntil { "At the station" in texts(fragment.requireView()) && fragment.viewModel.optionsViewModel.options.value != null }
        assertTrue(texts(fragment.requireView()).toString(), "At the station" in texts(fragment.requireView()))
        // The item loaded, its template lays the answers out (the answer list is measured).
        val answerList = fragment.requireView().findViewById<ViewGroup>(R.id.container_answers)!!.getChildAt(0)
        idleUntil { answerList.measuredHeight > 0 }
        assertTrue(answerList.measuredHeight > 0)

        // An option's click hands the option to its selection, which enables the submit button.
        val option = fragment.viewModel.optionsViewModel.options.value!!.first { it.id == "chat-q-1-a" }
        option.onOptionSelected(option)
        idleUntil { fragment.binding.submitButton.isEnabled }
        assertTrue(fragment.binding.submitButton.isEnabled)
        fragment.binding.submitButton.performClick()

        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() }
        assertEquals(mapOf("chat-q-1" to "chat-q-1-a"), client.server.answers[sittingId])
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
