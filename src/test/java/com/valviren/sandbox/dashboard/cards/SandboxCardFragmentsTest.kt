/*
 * Opens the sandbox host's entries at positions 10, 13 and 14 through openSandboxEntry, with an
 * AppServer running, and checks the card each entry shows. Each test checks the navigation
 * destination, then reads the screen's data binding. It waits with idleUntil until bound content
 * appears before asserting, and closes the activity at the end. The server starts with each test
 * instance and is stopped after every test.
 */
package com.valviren.sandbox.dashboard.cards

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.dashboard.binding.LeadBaseBinding
import app.dashboard.binding.LeadCheckBinding
import app.dashboard.binding.RedirectCardBinding
import app.dashboard.binding.ScoreCardsBinding
import com.bumptech.glide.c_2
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.mpp.domain.testing.getCEFRForESScoreTEST
import com.valviren.sandbox.close
import com.valviren.sandbox.openSandboxEntry
import com.valviren.sandbox.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer

/** The sandbox host's entries for the dashboard's cards each show their card. */
@RunWith(RobolectricTestRunner::class)
class SandboxCardFragmentsTest {
    private val server = AppServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun theRedirectCardEntryShowsTheCertificateRedirectCard() {
        // The position is an adapter position in the sandbox host's list.
        val (controller, host) = openSandboxEntry(10)

        assertEquals(R.id.sandboxRedirectCardFragment, host.navController.currentDestination?.id)
        val card = DataBindingUtil.getBinding<RedirectCardBinding>(host.screen.requireView())!!.itemComponent
        // The title is bound asynchronously, so it is waited for before being compared with the
        // resource string.
        idleUntil { card.title.text.isNotEmpty() }
        assertEquals(app.getString(R.string.certificate_redirect_card_title), card.title.text.toString())
        close(controller)
    }

    @Test
    fun theSittingCardEntryShowsThreeGradedSittings() {
        val (controller, host) = openSandboxEntry(13)

        assertEquals(R.id.sandboxSittingCardFragment, host.navController.currentDestination?.id)
        val cards = DataBindingUtil.getBinding<ScoreCardsBinding>(host.screen.requireView())!!
        // Waiting on the reading card's label also gives the writing card time to bind before it
        // is read below.
        idleUntil { cards.readingCard.binding.label.text.isNotEmpty() }
        // The reading card is the core skills sitting, with its score on the shield
        assertEquals(app.getString(R.string.component_sitting_card_header_coreskills), cards.readingCard.binding.label.text.toString())
        // The shield's score text is found by id inside the card's shield view.
        assertEquals("450", cards.readingCard.binding.shield.findViewById<TextView>(R.id.tv_shield_text)!!.text.toString())
        // The writing card's level is its score's, on the app's bands
        val writing = cards.ixvaLor.binding
        // The writing score is parsed from the shield text, and toInt fails the test if that text
        // is not a number; the expected level text is derived from this score.
        val writingScore = writing.shield.findViewById<TextView>(R.id.tv_shield_text)!!.text.toString().toInt()
        assertEquals(app.getString(c_2.s(getCEFRForESScoreTEST(writingScore))), writing.value.text.toString())
        close(controller)
    }

    @Test
    fun theLeadEntrysCheckBoxWritesItsState() {
        val (controller, host) = openSandboxEntry(14)

        assertEquals(R.id.sandboxLeadFragment, host.navController.currentDestination?.id)
        val lead = DataBindingUtil.getBinding<LeadBaseBinding>(host.screen.requireView()) as LeadCheckBinding
        // Waits until pending bindings have run, so the check box shows its bound initial state,
        // unchecked, before it is clicked.
        idleUntil { !lead.hasPendingBindings() }
        assertFalse(lead.checkBox.isChecked)
        lead.checkBox.performClick()
        // The check box's two-way binding hands its state to the screen's live data
        assertTrue(lead.checkedData!!.value as Boolean)
        close(controller)
    }
}
