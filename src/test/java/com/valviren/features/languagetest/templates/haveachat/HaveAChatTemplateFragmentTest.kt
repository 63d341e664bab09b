package com.valviren.features.languagetest.templates.haveachat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.assessment.ViewIds
import app.flow.sittings.TestVariant
import com.valviren.R
import com.valviren.features.languagetest.templates.click
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.leaveDialogOverTheTemplate
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.shown
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.features.languagetest.templates.texts
import com.valviren.features.languagetest.templates.type
import com.valviren.idleUntil
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The have-a-chat template in the test's content graph, opened on the current item of a writing sitting started on
 * the server replacement: it shows the chat's first prompt; the answer sent to it is handed in at once and the next
 * prompt follows; the last answer is handed in when the chat is finished. The server keeps both.
 */
@RunWith(RobolectricTestRunner::class)
class HaveAChatTemplateFragmentTest {
    private val client = examClient("have-a-chat@example.com") { ITEM }

    @After
    fun stop() = client.stop()

    @Test
    fun theChatShowsItsPromptsAndHandsInEachAnswer() {
        val sittingId = sittingOn("chat-1", TestVariant.WRITING)
        val (controller, template) = openTemplate<Fragment>(ViewIds.haveAChatTemplateFragment, "chat-1")
        val view = template.requireView()
        val answers = { client.server.answers[sittingId].orEmpty() }
        fun answer(text: String) {
            idleUntil { shown(view).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            type(view, text)
            idleUntil { "${text.split(" ").size} words" in texts(view) }
            click(view, "Send")
        }

        idleUntil { "Luigi: Hello! How are you?" in texts(view) }
        assertTrue(texts(view).toString(), "Luigi: Hello! How are you?" in texts(view))
        // The timer shows the time left in minutes and seconds, as the first commit's timer (`formatDuration`) does.
        assertTrue(texts(view).toString(), texts(view).any { Regex("(10|09):[0-5][0-9]").matches(it) })
        answer("I am fine, thanks.")
        // Compose places what it recomposed when the screen is drawn (a phone's next frame); Robolectric draws only when asked.
        idleUntil { view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))); "Luigi: Where did you meet Mario?" in texts(view) }
        assertTrue(texts(view).toString(), "Luigi: Where did you meet Mario?" in texts(view))
        assertEquals(mapOf("chat-q-1" to "I am fine, thanks."), answers())

        answer("In the castle.")
        idleUntil { "Finish" in texts(view) }
        assertEquals(setOf("chat-q-1"), answers().keys)
        // The saved answer's job (its 1.5-second pulse) ends before the chat takes Finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        click(view, "Finish")
        idleUntil { "chat-q-2" in answers() }
        assertEquals("In the castle.", answers()["chat-q-2"])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The chat with a three-second limit, the in-progress screen's leave dialog over it: its time stands till the dialog closes. */
    @Test
    fun theChatsTimeStandsWhileTheLeaveDialogShows() {
        client.server.addExamItem(Json.parseToJsonElement(ITEM.replace("\"chat-1\"", "\"chat-2\"").replace("\"time_limit\": 600", "\"time_limit\": 3")).jsonObject)
        val sittingId = sittingOn("chat-2", TestVariant.WRITING)
        val (controller, host) = leaveDialogOverTheTemplate("WRITING_FLOW")
        val opened = System.currentTimeMillis()
        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() || System.currentTimeMillis() - opened >= 8000 }
        assertEquals(emptyMap<String, String>(), client.server.answers[sittingId].orEmpty())
        host.navController.popBackStack()
        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() }
        assertEquals(setOf("chat-q-1"), client.server.answers[sittingId].orEmpty().keys)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        val ITEM = """{
            "section": {"section_id": "writing-3", "index": 2, "type": "WRITING_HAVE_A_CHAT", "display_name": "Writing", "description": "Have a chat."},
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
