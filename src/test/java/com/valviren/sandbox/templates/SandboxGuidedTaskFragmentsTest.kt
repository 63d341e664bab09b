/*
 * Opens each guided task entry through one shared helper and checks the screen's texts for its
 * title, the answer prompt and the record label. The two tests differ only in list position,
 * destination and title.
 */
package com.valviren.sandbox.templates

import com.valviren.R
import com.valviren.features.languagetest.templates.texts
import com.valviren.sandbox.close
import com.valviren.idleUntil
import com.valviren.sandbox.openSandboxEntry
import com.valviren.sandbox.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The sandbox's "Guided Task Visual" and "Guided Task Textual" entries show the guided screen on their item, ready to record. */
@RunWith(RobolectricTestRunner::class)
class SandboxGuidedTaskFragmentsTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    /**
     * Each call opens the entry at position and checks the landing destination. It waits for any
     * text to appear, then requires all three texts, in any order, among what is shown.
     */
    private fun shows(position: Int, destination: Int, title: String) {
        val (controller, host) = openSandboxEntry(position)

        assertEquals(destination, host.navController.currentDestination?.id)
        val view = host.screen.requireView()
        // Waiting for any text only confirms the screen has started showing content; the
        // containsAll check below is made once and can still fail.
        idleUntil { texts(view).isNotEmpty() }
        // The record label comes from resources through the view's context, while the other two
        // texts are literals.
        assertTrue(texts(view).containsAll(listOf(title, "Now answer the question", view.context.getString(R.string.read_aloud_record))))
        close(controller)
    }

    /**
     * Positions 19 and 20 are adjacent entries in the host list, so inserting one before them
     * shifts both.
     */
    @Test
    fun theVisualEntryShowsTheVisualItem() = shows(19, R.id.sandboxGuidedTaskVisualFragment, "Guided task (visual)")

    @Test
    fun theTextualEntryShowsTheTextualItem() = shows(20, R.id.sandboxGuidedTaskTextualFragment, "Guided task (textual)")
}
