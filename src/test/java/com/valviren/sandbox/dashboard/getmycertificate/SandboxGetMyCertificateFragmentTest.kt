/*
 * Opens the sandbox host's entry at position 4 with an AppServer running and checks the
 * certificate card's title on the resulting screen. The expected title is the score display
 * certificate string formatted with A0's display value. The test waits until the title has been
 * bound before comparing, then closes the activity.
 */
package com.valviren.sandbox.dashboard.getmycertificate

import androidx.databinding.DataBindingUtil
import app.dashboard.binding.CertificateBinding
import app.flow.sittings.CefrLevel
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.sandbox.close
import com.valviren.sandbox.openSandboxEntry
import com.valviren.sandbox.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer

/** The sandbox's "Get my certificate" entry shows the get-your-certificate card for an A0 core skills sitting. */
@RunWith(RobolectricTestRunner::class)
class SandboxGetMyCertificateFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theHostsEntryShowsTheCertificateCard() {
        val (controller, host) = openSandboxEntry(4)

        assertEquals(R.id.sandboxGetMyCertificateFragment, host.navController.currentDestination?.id)
        val card = DataBindingUtil.getBinding<CertificateBinding>(host.screen.requireView())!!.certificateComponent
        // The title is bound asynchronously, so an empty text here means the binding has not run
        // yet.
        idleUntil { card.titleView.text.isNotEmpty() }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.score_display_certificate_title, CefrLevel.A0.displayValue), card.titleView.text.toString())
        close(controller)
    }
}
