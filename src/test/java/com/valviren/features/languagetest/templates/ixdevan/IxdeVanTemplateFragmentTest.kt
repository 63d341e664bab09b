package com.valviren.features.languagetest.templates.ixdevan

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.media3.ui.PlayerView
import app.assessment.ViewIds
import app.brivalia.SytarelEventType
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import com.valviren.R
import com.valviren.features.languagetest.templates.click
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.recordAndStop
import com.valviren.features.languagetest.templates.shown
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.idleUntil
import com.valviren.features.languagetest.templates.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The listen-and-repeat template in the test's content graph, opened on the current item of a speaking sitting started
 * on the server replacement, whose video the exam's download has fetched once its section started: it shows its task,
 * its Record press records the answer (the recorder writes the item's file) and its Next hands the recording in as the
 * item's response, which the server keeps.
 */
@RunWith(RobolectricTestRunner::class)
class IxdeVanTemplateFragmentTest {
    private val client = examClient("listen-and-repeat@example.com") { item(it + "media/repeat-1.mp4") }

    @After
    fun stop() = client.stop()

    @Test
    fun theTemplateShowsItsTaskAndHandsInTheRecordedAnswer() {
        val sittingId = sittingOn("repeat-1", TestVariant.SPEAKING, ended = "speaking-2")
        val (controller, fragment) = openTemplate<IxdeVanTemplateFragment>(ViewIds.ixdeVanTemplateFragment, "repeat-1")
        idleUntil { TEXT in texts(fragment.requireView()) }
        assertTrue(texts(fragment.requireView()).toString(), TEXT in texts(fragment.requireView()))

        val logged = recordAndStop(fragment)
        // The item's attempt started, then completed by the user as the first of the sitting's two tries.
        assertEquals("repeat-1", logged.getValue("TST_RECORD_UI_ATTEMPT_STARTED").single().getString("item_uuid"))
        val attempt = logged.getValue("TST_RECORD_UI_ATTEMPT_COMPLETED").single()
        assertEquals(listOf("repeat-1", "listen_and_repeat", "user_stops"), listOf("item_uuid", "item_template", "condition").map { attempt.getString(it) })
        assertEquals(1, attempt.getInt("attempt_no"))
        idleUntil { "Next" in texts(fragment.requireView()) }
        click(fragment.requireView(), "Next")

        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("repeat-q-1") }
        assertEquals("repeat-answer.m4a", client.server.answers.getValue(sittingId)["repeat-q-1"])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anItemWhoseTimeRunsOutIsHandedInAsItsTimeOut() {
        // The same item with a two-second limit, nothing recorded: its time's end hands it in without a response.
        client.server.addExamItem(Json.parseToJsonElement(item(client.server.baseUrl + "media/repeat-2.mp4").replace("\"repeat-1\"", "\"repeat-2\"").replace("\"time_limit\": 60", "\"time_limit\": 2")).jsonObject)
        sittingOn("repeat-2", TestVariant.SPEAKING, ended = "speaking-2", fetches = 2)
        val (controller, fragment) = openTemplate<IxdeVanTemplateFragment>(ViewIds.ixdeVanTemplateFragment, "repeat-2")
        idleUntil { "Record" in texts(fragment.requireView()) }

        val exam = GlobalContext.get().get<AnswerState>()
        fun sent() = runBlocking { exam.observeSessions().first() }.cachedResponses.filter { it.questionId == "repeat-q-1" }
        idleUntil { sent().isNotEmpty() }
        assertEquals(listOf(true to SytarelEventType.ITEM_TIMEOUT_NO_RESPONSE), sent().map { it.isPenalised to it.overrideReason })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The item's downloaded video is loaded into the screen's player; its play button plays it, the host's pause pauses it,
     * and each play uses one of the sitting's two video plays, so after two the button is disabled.
     */
    @Test
    fun theItemsVideoPlaysWhileItsPlaysLast() {
        sittingOn("repeat-1", TestVariant.SPEAKING, ended = "speaking-2")
        val (controller, fragment) = openTemplate<IxdeVanTemplateFragment>(ViewIds.ixdeVanTemplateFragment, "repeat-1")
        idleUntil { TEXT in texts(fragment.requireView()) }
        val player = checkNotNull(playerView(fragment.requireView())) { "no player view" }.player!!
        assertEquals("media repeat-1.mp4", File(player.currentMediaItem!!.localConfiguration!!.uri.path!!).readText())

        repeat(2) {
            play(fragment.requireView()).config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(player.playWhenReady)
            controller.pause()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(player.playWhenReady)
            controller.resume()
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(SemanticsProperties.Disabled in play(fragment.requireView()).config)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A recording stopped, the activity destroyed while the app is away (its view models gone) and made again over its saved state: Next still shows and hands the recording in. */
    @Test
    fun aRecordingMadeBeforeTheActivityIsDestroyedWhileAwayIsHandedInByNext() {
        val sittingId = sittingOn("repeat-1", TestVariant.SPEAKING, ended = "speaking-2")
        val (controller, fragment) = openTemplate<IxdeVanTemplateFragment>(ViewIds.ixdeVanTemplateFragment, "repeat-1")
        recordAndStop(fragment)
        idleUntil { "Next" in texts(fragment.requireView()) }
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved).destroy()
        val again = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup(saved)
        fun template() = (again.get().supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        idleUntil { "Next" in texts(template().requireView()) }
        click(template().requireView(), "Next")
        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("repeat-q-1") }
        assertEquals("repeat-answer.m4a", client.server.answers.getValue(sittingId)["repeat-q-1"])
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun playerView(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    /** The video's play or replay button: the one clickable node that shows no text. */
    private fun play(view: View) = shown(view).single {
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null
    }

    private companion object {
        const val TEXT = "Repeat what the speaker says."
        fun item(video: String) = """{
            "section": {"section_id": "speaking-2", "index": 1, "type": "SPEAKING_LISTEN_AND_REPEAT", "display_name": "Speaking", "description": "Listen and repeat."},
            "item": {
                "template": "LISTEN_AND_REPEAT", "item_id": "repeat-1", "instruction": "Watch the video.", "time_limit": 60,
                "assets": {"videos": ["$video"]},
                "q_and_a": [{"question_id": "repeat-q-1", "question": "", "instructions": ["$TEXT"],
                    "min_recording_time": 1, "max_recording_time": 30, "audio_response_filename": "repeat-answer.m4a"}]
            },
            "answers": {"repeat-q-1": "repeat-answer.m4a"}
        }"""
    }
}
