package com.valviren.features.languagetest.templates

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import app.brivalia.SytarelEventType
import coil.compose.AsyncImagePainter
import com.valviren.R
import com.valviren.features.languagetest.templates.guidedtasktextual.GuidedTaskTextualTemplateFragment
import com.valviren.features.languagetest.templates.guidedtaskvisual.GuidedTaskVisualTemplateFragment
import com.valviren.idleUntil
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The guided textual and visual templates in the test's content graph, each opened on the current item of a speaking
 * sitting started on the server replacement, whose video and image the exam's download has fetched once its section
 * started: it shows its task, and Record, Stop and Next hand the recording in as the item's response, which the server
 * keeps.
 */
@RunWith(RobolectricTestRunner::class)
class GuidedTaskTemplatesTest {
    private val client = examClient("guided-tasks@example.com")

    @After
    fun stop() {
        client.stop()
    }

    @Test
    fun theTextualTemplateShowsItsTaskAndHandsInTheRecordedAnswerAsGiven() =
        handsInTheRecordedAnswer("GUIDED_TASK_TEXTUAL", ViewIds.guidedTaskTextualTemplateFragment, GuidedTaskTextualTemplateFragment::class.java)

    @Test
    fun theVisualTemplateShowsItsTaskAndHandsInTheRecordedAnswerAsGiven() =
        handsInTheRecordedAnswer("GUIDED_TASK_VISUAL", ViewIds.guidedTaskVisualTemplateFragment, GuidedTaskVisualTemplateFragment::class.java)

    /** The visual item's screen draws its picture: its image is painted by the image loader from the item's fetched image file. */
    @Test
    fun theVisualTemplateShowsItsImage() {
        val itemId = "guided-1"
        client.server.addExamItem(Json.parseToJsonElement(item(client.server.baseUrl, "GUIDED_TASK_VISUAL", itemId)).jsonObject)
        sittingOn(itemId, TestVariant.SPEAKING, ended = "speaking-3", fetches = 2)
        val (controller, fragment) = openTemplate<Fragment>(ViewIds.guidedTaskVisualTemplateFragment, itemId)
        idleUntil { TEXT in texts(fragment.requireView()) }

        val images = painters(fragment.requireView()).filterIsInstance<AsyncImagePainter>()
        assertEquals(listOf("media $itemId.png"), images.map { File(it.request.data as String).readText() })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTextualTemplatesTimeEndHandsItInAsItsTimeOut() = handsInAtItsTimeEnd("GUIDED_TASK_TEXTUAL", ViewIds.guidedTaskTextualTemplateFragment)

    @Test
    fun theVisualTemplatesTimeEndHandsItInAsItsTimeOut() = handsInAtItsTimeEnd("GUIDED_TASK_VISUAL", ViewIds.guidedTaskVisualTemplateFragment)

    /** The item with a two-second limit, nothing recorded: its time's end hands it in without a response. */
    private fun handsInAtItsTimeEnd(type: String, destination: Int) {
        val itemId = "guided-2"
        client.server.addExamItem(Json.parseToJsonElement(item(client.server.baseUrl, type, itemId).replace("\"time_limit\": 90", "\"time_limit\": 2")).jsonObject)
        sittingOn(itemId, TestVariant.SPEAKING, ended = "speaking-3", fetches = 2)
        val (controller, fragment) = openTemplate<Fragment>(destination, itemId)
        idleUntil { "Record" in texts(fragment.requireView()) }

        val exam = GlobalContext.get().get<AnswerState>()
        fun sent() = runBlocking { exam.observeSessions().first() }.cachedResponses.filter { it.questionId == "$itemId-q" }
        idleUntil { sent().isNotEmpty() }
        assertEquals(listOf(true to SytarelEventType.ITEM_TIMEOUT_NO_RESPONSE), sent().map { it.isPenalised to it.overrideReason })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTextualTemplatesRecordingIsHandedInByNextAfterTheActivityIsDestroyedWhileAway() =
        handsInAfterARestore("GUIDED_TASK_TEXTUAL", ViewIds.guidedTaskTextualTemplateFragment)

    @Test
    fun theVisualTemplatesRecordingIsHandedInByNextAfterTheActivityIsDestroyedWhileAway() =
        handsInAfterARestore("GUIDED_TASK_VISUAL", ViewIds.guidedTaskVisualTemplateFragment)

    /** A recording stopped, the activity destroyed while the app is away (its view models gone) and made again over its saved state: Next still shows and hands the recording in. */
    private fun handsInAfterARestore(type: String, destination: Int) {
        val itemId = "guided-1"
        client.server.addExamItem(Json.parseToJsonElement(item(client.server.baseUrl, type, itemId)).jsonObject)
        val sittingId = sittingOn(itemId, TestVariant.SPEAKING, ended = "speaking-3", fetches = 2)
        val (controller, fragment) = openTemplate<Fragment>(destination, itemId)
        recordAndStop(fragment)
        idleUntil { "Next" in texts(fragment.requireView()) }
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved).destroy()
        val again = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup(saved)
        fun template() = (again.get().supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        idleUntil { "Next" in texts(template().requireView()) }
        click(template().requireView(), "Next")
        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("$itemId-q") }
        assertEquals("$itemId.m4a", client.server.answers.getValue(sittingId)["$itemId-q"])
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun handsInTheRecordedAnswer(type: String, destination: Int, template: Class<*>) {
        val itemId = "guided-1"
        client.server.addExamItem(Json.parseToJsonElement(item(client.server.baseUrl, type, itemId)).jsonObject)
        val sittingId = sittingOn(itemId, TestVariant.SPEAKING, ended = "speaking-3", fetches = 2)
        val (controller, fragment) = openTemplate<Fragment>(destination, itemId)
        assertEquals(template, fragment.javaClass)
        idleUntil { TEXT in texts(fragment.requireView()) }
        assertTrue(texts(fragment.requireView()).toString(), TEXT in texts(fragment.requireView()))

        // Record and Stop log the item's attempt started, then completed by the user as the first of the sitting's two tries.
        val logged = recordAndStop(fragment)
        assertEquals(itemId, logged.getValue("TST_RECORD_UI_ATTEMPT_STARTED").single().getString("item_uuid"))
        val attempt = logged.getValue("TST_RECORD_UI_ATTEMPT_COMPLETED").single()
        assertEquals(listOf(itemId, type.lowercase(), "user_stops"), listOf("item_uuid", "item_template", "condition").map { attempt.getString(it) })
        assertEquals(1, attempt.getInt("attempt_no"))
        // Its time passed is the item's seconds so far (its limit less the seconds left that the screen's time hands the view model), not its whole 90.
        assertTrue(attempt.getInt("item_time_passed").toString(), attempt.getInt("item_time_passed") in 0 until 90)
        idleUntil { "Next" in texts(fragment.requireView()) }
        click(fragment.requireView(), "Next")

        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("$itemId-q") }
        assertEquals("$itemId.m4a", client.server.answers.getValue(sittingId)["$itemId-q"])
        // Next within the item's time hands the answer in as given, not as the item's time-out (no override, no penalty).
        val exam = GlobalContext.get().get<AnswerState>()
        fun sent() = runBlocking { exam.observeSessions().first() }.cachedResponses.filter { it.questionId == "$itemId-q" }
        idleUntil { sent().isNotEmpty() }
        assertEquals(listOf(false to SytarelEventType.NONE), sent().map { it.isPenalised to it.overrideReason })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val TEXT = "Say what you would do next."
        fun item(media: String, template: String, id: String) = """{
            "section": {"section_id": "speaking-3", "index": 1, "type": "SPEAKING_$template", "display_name": "Speaking", "description": "A guided task."},
            "item": {
                "template": "$template", "item_id": "$id", "instruction": "Watch the video.", "time_limit": 90,
                "assets": {"videos": ["${media}media/$id.mp4"], "images": ["${media}media/$id.png"]},
                "q_and_a": [{"question_id": "$id-q", "question": "", "instructions": ["$TEXT"],
                    "min_recording_time": 1, "max_recording_time": 30, "audio_response_filename": "$id.m4a"}]
            },
            "answers": {"$id-q": "$id.m4a"}
        }"""
    }
}
