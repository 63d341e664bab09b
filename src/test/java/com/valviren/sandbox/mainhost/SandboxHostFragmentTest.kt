/*
 * Starts the app as the launcher does, opens developer options and uses one of their buttons to
 * reach the sandbox host. It then lays out the host's RecyclerView and checks the number of
 * entries and the label at one position.
 */
package com.valviren.sandbox.mainhost

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.sandbox.close
import com.valviren.sandbox.openDeveloperOptions
import com.valviren.sandbox.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The sandbox, opened from developer options' sandbox button (past their password): its host lists the sandbox screens. */
@RunWith(RobolectricTestRunner::class)
class SandboxHostFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theSandboxButtonOpensTheHostsList() {
        // startFromLauncher returns the activity controller and the navigation host used for the
        // rest of the test.
        val (controller, host) = startFromLauncher()
        // Clicking the developer options' deleteButton is what opens the sandbox host here.
        openDeveloperOptions(host).deleteButton.performClick()
        // Navigation completes asynchronously, so the test waits until the primary navigation
        // fragment is a SandboxHostFragment with a view.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? SandboxHostFragment)?.view != null }

        assertEquals(R.id.SandboxHostFragment, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView() as RecyclerView
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Twenty-six entries; the positions other sandbox tests pass to openSandboxEntry index
        // into this list.
        assertEquals(26, list.adapter!!.itemCount)
        // Position 1 is the score section entry that SandboxReportScreensTest opens with position
        // 1.
        assertEquals("Score Section", (list.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text.toString())
        close(controller)
    }
}
