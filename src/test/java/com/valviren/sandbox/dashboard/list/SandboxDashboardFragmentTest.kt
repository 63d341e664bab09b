/*
 * Opens the sandbox host's dashboard components entry under Robolectric. It checks where
 * navigation lands and that the screen's root view is a RecyclerView using the dashboard's card
 * adapter.
 */
package com.valviren.sandbox.dashboard.list

import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardCardAdapter
import com.valviren.R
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

/** The sandbox's "All Dashboard Components" entry opens the dashboard's card list. */
@RunWith(RobolectricTestRunner::class)
class SandboxDashboardFragmentTest {
    /**
     * JUnit builds a new instance for each test, so every test starts its own server, and stop
     * shuts it down afterwards.
     */
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theHostsEntryShowsTheDashboardsCardList() {
        // The argument picks the entry by its position in the host's list, so reordering that list
        // changes what this test opens.
        val (controller, host) = openSandboxEntry(15)

        assertEquals(R.id.sandboxDashboardComponentsFragment, host.navController.currentDestination?.id)
        // If the screen is another fragment type or its root is not a RecyclerView, the casts
        // throw before the assertion is reached.
        assertTrue(((host.screen as SandboxDashboardFragment).requireView() as RecyclerView).adapter is DashboardCardAdapter)
        close(controller)
    }
}
