/*
 * Opens the sandbox's score overview entry and inspects the overview card inside the screen's
 * binding. It waits for the card's list to get an adapter, then checks the card's level title and
 * how many skill rows it lists.
 */
package com.valviren.sandbox.dashboard.scoreoverview

import androidx.databinding.DataBindingUtil
import app.dashboard.binding.ScoreOverviewBindingImpl
import com.valviren.R
import com.valviren.sandbox.close
import com.valviren.idleUntil
import com.valviren.sandbox.openSandboxEntry
import com.valviren.sandbox.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The sandbox's "Show Score Overview Spoken Skills" entry shows the overview card of the mock's nine scored skills. */
@RunWith(RobolectricTestRunner::class)
class SandboxScoreOverviewFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theHostsEntryShowsTheOverviewCard() {
        // Entry 9 lands on the listening and reading overview destination, which the next
        // assertion checks.
        val (controller, host) = openSandboxEntry(9)

        assertEquals(R.id.listeningAndReadingScoreOverviewFragment, host.navController.currentDestination?.id)
        val card = DataBindingUtil.getBinding<ScoreOverviewBindingImpl>(host.screen.requireView())!!.componentScoreOverview
        // The adapter is set after the screen opens, so the test waits for it before reading the
        // title or counting rows.
        idleUntil { card.recycler.adapter != null }
        // The title is compared as a literal, so a different level in the mock data fails this
        // test.
        assertEquals("B2", card.title.text.toString())
        // Nine is the number of items the card's adapter holds, one per scored skill in the mock.
        assertEquals(9, card.recycler.adapter!!.itemCount)
        close(controller)
    }
}
