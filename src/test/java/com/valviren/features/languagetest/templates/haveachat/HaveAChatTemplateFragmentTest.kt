package com.valviren.features.languagetest.templates.haveachat

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.core.model.UserIdProvider
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.storage2.RecommendedItemSelector
import com.valviren.R
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.shown
import com.valviren.features.languagetest.templates.texts
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import java.time.Duration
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
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/**
 * The have-a-chat template in the test's content graph, opened on the current item of a writing sitting started on
 * the server replacement: it shows the chat's first prompt; the answer sent to it is handed in at once and the next
 * prompt follows; the last answer is handed in when the chat is finished. The server keeps both.
 */
@RunWith(RobolectricTestRunner::class)
class HaveAChatTemplateFragmentTest {
    private val client = SignedInClient().also { it.server.addExamItem(Json.parseToJsonElement(ITEM).jsonObject) }
    private val userId = client.signUp("have-a-chat@example.com")
    private val koin = GlobalContext.get().also {
        loadKoinModules(module {
            single<UserIdProvider> { object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) } }
        })
    }

    @After
    fun stop() = client.stop()

    @Test
    fun theChatShowsItsPromptsAndHandsInEachAnswer() {
        val sittingId = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.WRITING
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            val exam = koin.get<AnswerState>()
            RecommendedItemSelector(exam as ExamSessionRepository, "chat-1").invoke()
            exam.observeSessions().first().sittingId
        }
        val (controller, template) = openTemplate<Fragment>(ViewIds.haveAChatTemplateFragment, "chat-1")
        val view = template.requireView()
        val answers = { client.server.answers[sittingId].orEmpty() }
        fun press(label: String) = shown(view).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        fun answer(text: String) {
            idleUntil { shown(view).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            shown(view).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            idleUntil { "${text.split(" ").size} words" in texts(view) }
            press("Send")
        }

        idleUntil { "Luigi: Hello! How are you?" in texts(view) }
        assertTrue(texts(view).toString(), "Luigi: Hello! How are you?" in texts(view))
        answer("I am fine, thanks.")
        idleUntil { "Luigi: Where did you meet Mario?" in texts(view) }
        assertEquals(mapOf("chat-q-1" to "I am fine, thanks."), answers())

        answer("In the castle.")
        idleUntil { "Finish" in texts(view) }
        assertEquals(setOf("chat-q-1"), answers().keys)
        // The saved answer's job (its 1.5-second pulse) ends before the chat takes Finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        press("Finish")
        idleUntil { "chat-q-2" in answers() }
        assertEquals("In the castle.", answers()["chat-q-2"])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        val ITEM = """{
            "section": {"section_id": "writing-3", "index": 2, "type": "UNKNOWN", "display_name": "Writing", "description": "Have a chat."},
            "item": {
                "template": "HAVE_A_CHAT", "item_id": "chat-1", "time_limit": 600, "instruction": "Chat with Luigi.",
                "rubric": "Answer each message.", "title": "Have a chat with Luigi",
                "q_and_a": [
                    {"question_id": "chat-q-1", "question": "Hello! How are you?", "instructions": ["Reply to Luigi."],
                     "max_word_limit": 20, "min_word_limit": 2, "name": "Luigi"},
                    {"question_id": "chat-q-2", "question": "Where did you meet Mario?", "instructions": ["Tell Luigi."],
                     "max_word_limit": 20, "min_word_limit": 2, "name": "Luigi"}
                ]
            },
            "answers": {"chat-q-1": "I am fine, thanks.", "chat-q-2": "In the castle."}
        }"""
    }
}
