/*
 * Opens the sandbox's text section entry, whose root view is a ComposeView. It walks the Compose
 * semantics tree and checks that some of the text style names appear among the shown texts.
 */
package com.valviren.sandbox.dashboard.text

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.sandbox.close
import com.valviren.sandbox.openSandboxEntry
import com.valviren.sandbox.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The sandbox's "Text Section" entry shows the app's text styles by name. */
@RunWith(RobolectricTestRunner::class)
class SandboxTextFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theHostsEntryShowsTheTextSection() {
        // Entry 2 lands on the score text destination, which is checked before the view is cast.
        val (controller, host) = openSandboxEntry(2)

        assertEquals(R.id.scoreTextFragment, host.navController.currentDestination?.id)
        // The cast fails if the screen's root is not a ComposeView.
        val view = host.screen.requireView() as ComposeView
        // The ComposeView adds its Compose root as a child once it composes, so an empty view
        // means nothing can be read yet.
        idleUntil { view.childCount > 0 }
        // Gathers every Text semantics value depth first, so each node contributes its own texts
        // before its children's.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        // The unmerged tree keeps each text node separate instead of folding it into a parent that
        // merges its descendants.
        val shown = texts((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        // Only three sample names are required, and containsAll ignores order and any other styles
        // shown.
        assertTrue(shown.containsAll(listOf("h1", "body4", "overline")))
        close(controller)
    }
}
