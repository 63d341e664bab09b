/*
 * Drives the listen-and-write screen under Robolectric against the test server: each test starts a
 * writing sitting with sittingOn, opens the template with openTemplate and polls the main looper
 * with idleUntil until the screen or the server reaches the state it checks. A typed answer goes
 * from the text field through Submit into the server's answers, keyed first by sitting id and then
 * by question id, and Submit also logs an analytics event. The player tests find the screen's
 * ExoPlayer by reflection into the Compose slot table and check playWhenReady across lifecycle
 * steps. Each test pauses, stops and destroys its activity and drains the looper before the @After
 * method stops the client.
 */
package com.valviren.features.languagetest.templates.listenandwrite

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.compose.ui.platform.AbstractComposeView
import androidx.media3.exoplayer.ExoPlayer
import app.assessment.ViewIds
import app.flow.sittings.TestVariant
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.R
import com.valviren.features.languagetest.templates.click
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.leaveDialogOverTheTemplate
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.features.languagetest.templates.type
import com.valviren.idleUntil
import com.valviren.features.languagetest.templates.texts
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The listen-and-write template in the test's content graph, opened on the current item of a writing sitting started
 * on the server replacement, whose audio the exam's download has fetched once its section started: it shows its
 * instruction, and the answer typed and submitted is handed in as the item's response, which the server keeps.
 */
@RunWith(RobolectricTestRunner::class)
class ListenAndWriteTemplateFragmentTest {
    /**
     * The lambda receives the server's base URL, so the item's audio points at a file on the same
     * server.
     */
    private val client = examClient("listen-and-write@example.com") { item(it + "media/dictation-1.mp3") }

    @After
    fun stop() = client.stop()

    @Test
    fun theTemplateShowsItsInstructionAndHandsInTheTypedAnswer() {
        val sittingId = sittingOn("dictation-1", TestVariant.WRITING, ended = "writing-2")
        val (controller, fragment) = openTemplate<ListenAndWriteTemplateFragment>(ViewIds.listenAndWriteTemplateFragment, "dictation-1")
        // The assert repeats the wait's condition with the full list of texts as its message, so a
        // failure shows what the screen held.
        idleUntil { TEXT in texts(fragment.requireView()) }
        assertTrue(texts(fragment.requireView()).toString(), TEXT in texts(fragment.requireView()))
        // The timer shows the time left in minutes and seconds, as the first commit's timer (`formatDuration`) does.
        assertTrue(texts(fragment.requireView()).toString(), texts(fragment.requireView()).any { Regex("0[01]:[0-5][0-9]").matches(it) })

        // The spaces around the sentence are typed on purpose: the server is expected to keep the
        // trimmed text, and the count splits into five words (The, train, leaves, at, noon.).
        type(fragment.requireView(), " The train leaves at noon. ")
        idleUntil { "5 words" in texts(fragment.requireView()) }
        click(fragment.requireView(), "Submit")

        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("dictation-q-1") }
        assertEquals("The train leaves at noon.", client.server.answers.getValue(sittingId)["dictation-q-1"])
        // Submit first reports the time used and the words, as the compiled advance (TimerTickAction's kind 1) does.
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // The events are read while holding the analytics instance's lock, so the read does not
        // race events being logged, and only submits for this item are kept.
        fun submitted() = synchronized(firebase) { firebase.events.filter { it.key == "TST_UI_INPUT_BOX_SUBMIT" && it.value.getString("item_uuid") == "dictation-1" }.map { it.value } }
        idleUntil { submitted().isNotEmpty() }
        // The value is compared through toString, so a number or a string holding 5 both pass;
        // last() takes the latest submit.
        assertEquals("5", submitted().last().get("word_count").toString())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAudioStopsWhenTheAppIsLeft() {
        sittingOn("dictation-1", TestVariant.WRITING, ended = "writing-2")
        val (controller, fragment) = openTemplate<ListenAndWriteTemplateFragment>(ViewIds.listenAndWriteTemplateFragment, "dictation-1")
        idleUntil { "Play" in texts(fragment.requireView()) }
        click(fragment.requireView(), "Play")
        shadowOf(Looper.getMainLooper()).idle()
        // The player is looked up after the press, once the click has been processed on the
        // looper.
        val player = player(fragment.requireView())
        assertTrue(player.playWhenReady)

        // Pause and stop stand for leaving the app; destroy is left for later so playWhenReady can
        // be read from a player that still exists.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Play pressed again while the item's audio plays does not start it over: the item's other play is left. */
    @Test
    fun playPressedAgainWhileTheAudioPlaysLeavesTheOtherPlay() {
        sittingOn("dictation-1", TestVariant.WRITING, ended = "writing-2")
        val (controller, fragment) = openTemplate<ListenAndWriteTemplateFragment>(ViewIds.listenAndWriteTemplateFragment, "dictation-1")
        idleUntil { "Play" in texts(fragment.requireView()) }
        // Each press is followed by draining the looper, so the second press meets the state the
        // first one left.
        repeat(2) {
            click(fragment.requireView(), "Play")
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(texts(fragment.requireView()).toString(), "Play" in texts(fragment.requireView()))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen's player, as its composition remembers it. */
    private fun player(view: View): ExoPlayer {
        // Depth-first search that returns the first AbstractComposeView under the given view, or
        // null.
        fun composeView(v: View): AbstractComposeView? = v as? AbstractComposeView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeView(g.getChildAt(it)) } }
        // Walks up the superclasses to the first one that declares the field, because
        // getDeclaredField only sees a class's own fields; first throws NoSuchElementException
        // when no class in the chain has it.
        fun field(o: Any, name: String): Any = generateSequence<Class<*>>(o.javaClass) { it.superclass }
            .first { c -> c.declaredFields.any { it.name == name } }.getDeclaredField(name).apply { isAccessible = true }.get(o)
        // Relies on the private field names composition, original, slotTable and slots exactly as
        // written here.
        val composition = field(field(composeView(view)!!, "composition"), "original")
        // Remembered states sit in the slot array, and the first one holding an ExoPlayer is
        // returned; firstNotNullOf throws if none does.
        return (field(field(composition, "slotTable"), "slots") as Array<*>).filterIsInstance<State<*>>().firstNotNullOf { it.value as? ExoPlayer }
    }

    /** The item with a three-second limit, the in-progress screen's leave dialog over it: its time stands till the dialog closes. */
    @Test
    fun theItemsTimeStandsWhileTheLeaveDialogShows() {
        client.server.addExamItem(Json.parseToJsonElement(item(client.server.baseUrl + "media/dictation-2.mp3").replace("dictation-1", "dictation-2")
            .replace("\"time_limit\": 60", "\"time_limit\": 3")).jsonObject)
        val sittingId = sittingOn("dictation-2", TestVariant.WRITING)
        val (controller, host) = leaveDialogOverTheTemplate("WRITING_FLOW")
        val opened = System.currentTimeMillis()
        // Waits until an answer arrives or 8000 ms of wall time pass, well past the 3-second
        // limit; an early answer makes the next assert fail.
        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() || System.currentTimeMillis() - opened >= 8000 }
        assertEquals(emptyMap<String, String>(), client.server.answers[sittingId].orEmpty())
        // Closing the dialog lets the item's time run on, so the item is handed in under its
        // question id.
        host.navController.popBackStack()
        idleUntil { client.server.answers[sittingId].orEmpty().isNotEmpty() }
        assertEquals(setOf("dictation-q-1"), client.server.answers[sittingId].orEmpty().keys)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val TEXT = "Write what the speaker says."
        fun item(audio: String) = """{
            "section": {"section_id": "writing-2", "index": 1, "type": "WRITING_DICTATION", "display_name": "Writing", "description": "Listen and write."},
            "item": {
                "template": "DICTATION", "item_id": "dictation-1", "instruction": "$TEXT", "time_limit": 60,
                "assets": {"audio": ["$audio"]},
                "q_and_a": [{"question_id": "dictation-q-1"}]
            },
            "answers": {"dictation-q-1": "The train leaves at noon."}
        }"""
    }
}
