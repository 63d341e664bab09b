/*
 * Opens the sandbox's horizontal dots entry and checks that the dotted progress view in the
 * screen's layout is animating with a RefreshAnimation.
 */
package com.valviren.sandbox.dashboard.loadingdots

import app.ui.animation.RefreshAnimation
import com.valviren.R
import com.valviren.coreui.views.HorizontalDottedProgress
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

/** The sandbox's "Horizontal dots" entry shows the dotted progress, running. */
@RunWith(RobolectricTestRunner::class)
class SandboxHorizontalDotFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theHostsEntryShowsTheDotsRunning() {
        // Entry 7 is the horizontal dots screen; the destination check below fails first if the
        // host list's order moves it.
        val (controller, host) = openSandboxEntry(7)

        assertEquals(R.id.horizontalDotsFragment, host.navController.currentDestination?.id)
        // The double-bang turns a missing dotted_progress view into a NullPointerException, so the
        // failure happens here and not in the animation check.
        val dots = host.screen.requireView().findViewById<HorizontalDottedProgress>(R.id.dotted_progress)!!
        // Running is judged only by the type of the animation set on the view.
        assertTrue(dots.animation is RefreshAnimation)
        close(controller)
    }
}
