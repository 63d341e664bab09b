/*
 * Opens the sandbox's scrollable grid entry and reads the grid view nested in the screen's
 * binding. After the grid's RecyclerView gets its adapter, it checks the item count and the span
 * count of its GridLayoutManager.
 */
package com.valviren.sandbox.dashboard.scrollablegridview

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.dashboard.binding.ScrollableGridViewFragmentBinding
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.sandbox.close
import com.valviren.sandbox.openSandboxEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The sandbox's scrollable grid, opened from the sandbox host's list: its grid shows the fourteen photos in three rows. */
@RunWith(RobolectricTestRunner::class)
class SandboxScrollableGridViewFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theHostsEntryShowsTheGrid() {
        // Entry 5 is the grid screen, and the destination check below guards against a reordered
        // list.
        val (controller, host) = openSandboxEntry(5)

        assertEquals(R.id.sandboxScrollableGridFragment, host.navController.currentDestination?.id)
        // The screen is taken as the host's primary navigation fragment, whose root view carries
        // the grid binding.
        val grid = DataBindingUtil.getBinding<ScrollableGridViewFragmentBinding>(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!
        // The grid's RecyclerView gets its adapter after the screen opens, so counts are read only
        // once it is set.
        idleUntil { grid.gridView.binding.recyclerView.adapter != null }
        // Fourteen items in three spans fill four rows of three and a last row of two.
        assertEquals(14, grid.gridView.binding.recyclerView.adapter!!.itemCount)
        // The cast fails if the grid uses another layout manager.
        assertEquals(3, (grid.gridView.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        close(controller)
    }
}
