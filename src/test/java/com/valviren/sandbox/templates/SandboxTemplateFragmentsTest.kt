/*
 * Opens each template entry through one helper that checks the destination, waits for the expected
 * texts and then runs an optional follow-up on the view and screen. The read aloud test waits out
 * the item's recording time on the real clock. The describe test types into the answer box and
 * checks the word count. The chat test answers each scripted prompt in turn until the chat ends.
 * Typing and clicking go through Compose semantics actions on nodes found by shown, and texts are
 * read with texts.
 */
package com.valviren.sandbox.templates

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.chat.Finished
import com.valviren.R
import com.valviren.features.languagetest.templates.shown
import com.valviren.features.languagetest.templates.texts
import com.valviren.idleUntil
import com.valviren.sandbox.close
import com.valviren.sandbox.openSandboxEntry
import com.valviren.sandbox.screen
import com.valviren.sandbox.templates.writing.haveachat.SandboxHaveAChatTemplateFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The sandbox's template entries open their screens on the sandbox's items; its scripted chat runs to its close. */
@RunWith(RobolectricTestRunner::class)
class SandboxTemplateFragmentsTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    /**
     * Every string in shown must appear, in any order. The then callback runs only after they do
     * and before the controller is closed, and it defaults to doing nothing.
     */
    private fun shows(position: Int, destination: Int, vararg shown: String, then: (View, Fragment) -> Unit = { _, _ -> }) {
        val (controller, host) = openSandboxEntry(position)

        assertEquals(destination, host.navController.currentDestination?.id)
        val view = host.screen.requireView()
        // Waits until every expected text is present.
        idleUntil { texts(view).containsAll(shown.toList()) }
        // Repeats the wait's condition as an assertion whose message lists every text found, so a
        // failure shows what the screen actually displayed.
        assertTrue(texts(view).toString(), texts(view).containsAll(shown.toList()))
        then(view, host.screen)
        close(controller)
    }

    /**
     * A getter, so the record label is read from resources each time it is used.
     */
    private val record get() = RuntimeEnvironment.getApplication().getString(R.string.read_aloud_record)

    @Test
    fun readAloudsTimeEndStopsItsRecording() = shows(16, R.id.sandboxReadAloudTemplateFragment, "Read aloud",
        "The library opens at nine in the morning and closes at six in the evening.", record) { view, _ ->
        // The item's 120 seconds (counted on the real clock, as Compose's effects' delay is): its time's end takes the
        // recording away, as the exam's read-aloud does.
        Thread.sleep(120_000)
        /**
         * Once time is up, the record label must disappear from the screen's texts.
         */
        idleUntil { record !in texts(view) }
        assertTrue(texts(view).toString(), record !in texts(view))
    }

    @Test
    fun listenAndRepeat() = shows(17, R.id.sandboxIxdeVanTemplateFragment, "Listen and repeat", record)

    /**
     * An empty answer box counts zero words, so the counter text is shown before anything is
     * typed.
     */
    @Test
    fun writingResponseInputBox() = shows(21, R.id.writingResponseInputBoxFragment, "0 words")

    /**
     * All four texts are required; the literals must match the sandbox item's text exactly.
     */
    @Test
    fun listenAndWrite() = shows(22, R.id.listenAndWriteTemplateFragment, "Title", "Instruction Label", "Instruction 1", "Play")

    @Test
    fun answerTheQuestion() = shows(23, R.id.answerTheQuestionTemplateFragment, "Answer the question", "Write between 20-40 words.",
        "This is a test question for the sandbox, you can answer it, but nobody will see your answer :(")

    @Test
    fun describeTheImage() = shows(24, R.id.describeTheImageTemplateFragment, "Describe the image", "Write between 20-40 words.") { view, _ ->
        type(view, "A cat on a wall")
        // "A cat on a wall" splits into five words at its spaces, so the counter must read "5
        // words".
        idleUntil { "5 words" in texts(view) }
        assertTrue(texts(view).toString(), "5 words" in texts(view))
    }

    @Test
    fun haveAChatClosesOnceEveryPromptIsAnswered() = shows(25, R.id.haveAChatTemplateFragment, "Have a chat with Luigi", "Luigi: Hello! How is Mario?") { view, screen ->
        fun send(answer: String) {
            type(view, answer)
            // Takes the first node whose own Text includes "Send" and invokes its click action
            // directly; a node without one makes the lookup throw.
            shown(view).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Send" } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The scripted reply's typing lasts 1.5 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // The first answer must bring up the second scripted prompt awaited on the next line.
        send("He is fine.")
        idleUntil { "Luigi: Can you describe how did you manage to actually meet my brother in that castle?" in texts(view) }
        // Send is still offered after the second prompt, so the chat has not ended yet.
        assertTrue(texts(view).toString(), "Send" in texts(view))
        send("We met at the gate.")
        // Finish appears only after the last prompt has been answered.
        idleUntil { "Finish" in texts(view) }
        // The cast ties the test to SandboxHaveAChatTemplateFragment; the timer state comes from
        // the screen's own view model.
        val chat = (screen as SandboxHaveAChatTemplateFragment).viewModelProvider.value.timerState.value
        // The chat must be Finished and end with the scripted closing message; the state's string
        // is the failure message.
        assertTrue(chat.toString(), chat is Finished && chat.chatMessages.last().message == "Thank you for your time!")
    }

    private fun type(view: View, text: String) {
        // Waits for any node that accepts SetText, since the input may not be composed yet.
        idleUntil { shown(view).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // The text goes to the first settable node in tree order, so a screen with several inputs
        // gets it in the first one only.
        shown(view).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }
}
