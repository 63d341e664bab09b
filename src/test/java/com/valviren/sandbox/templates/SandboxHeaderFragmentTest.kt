/*
 * Opens the sandbox's exam header entry. It checks that the screen's root view is bound as a
 * StringBinding and that its items give the expected flow types.
 */
package com.valviren.sandbox.templates

import androidx.databinding.DataBindingUtil
import app.dashboard.binding.StringBinding
import app.flow.sittings.FlowType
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

/** The sandbox's "Exam Header" entry opens the header screen, bound to its layout, with its three headers. */
@RunWith(RobolectricTestRunner::class)
class SandboxHeaderFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theHostsEntryShowsTheHeaders() {
        // Entry 18 is the header screen; its destination is checked before the screen is cast to
        // SandboxHeaderFragment.
        val (controller, host) = openSandboxEntry(18)

        assertEquals(R.id.sandboxExamHeaderFragment, host.navController.currentDestination?.id)
        val screen = host.screen as SandboxHeaderFragment
        // getBinding returns null for a view without a binding, and `is` is false for null, so
        // this checks that a binding of that type exists.
        assertTrue(DataBindingUtil.getBinding<StringBinding>(screen.requireView()) is StringBinding)
        // The items value must already be set when the screen opens, or the double-bang fails; the
        // first header has no flow type.
        assertEquals(listOf(null, FlowType.SPEAKING_FLOW, FlowType.WRITING_FLOW), screen.items.value!!.map { it.assessmentFlowType })
        close(controller)
    }
}
