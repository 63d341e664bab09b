/*
 * Opens the sandbox's certificate regeneration entry and reads the notification card through the
 * screen's data binding. It waits for the card's caption to be bound, then compares it with the
 * app's certificate regeneration title string.
 */
package com.valviren.sandbox.dashboard.notifications

import androidx.databinding.DataBindingUtil
import app.dashboard.binding.NotificationBinding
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

/** The sandbox's "Regenerate Certificate" entry shows the certificate regeneration notification card (type 1). */
@RunWith(RobolectricTestRunner::class)
class SandboxNotificationFragmentTest {
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theHostsEntryShowsTheRegenerationCard() {
        // Entry 12 is the regeneration screen; the destination assertion below catches a change in
        // the host list's order.
        val (controller, host) = openSandboxEntry(12)

        assertEquals(R.id.sandboxRegenerateCertificateFragment, host.navController.currentDestination?.id)
        // getBinding gives null when the root view has no binding, and the double-bang then fails
        // the test here.
        val card = DataBindingUtil.getBinding<NotificationBinding>(host.screen.requireView())!!.notificationComponent
        // idleUntil runs pending work until the caption has text, so the comparison below sees the
        // bound title and not the view's initial empty text.
        idleUntil { card.caption.text.isNotEmpty() }
        // The card's caption view shows the entry's title (InfoCardBindingImpl's mapping)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dashboard_certificate_regen_title), card.caption.text.toString())
        // The activity controller is closed on success only; a failed assertion above skips it and
        // leaves cleanup to the server stop.
        close(controller)
    }
}
