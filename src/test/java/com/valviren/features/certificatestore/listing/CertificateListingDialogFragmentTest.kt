/*
 * Checks the certificate listing dialog against one scored sitting that has no order. The test
 * launches the app, signs up a user, adds a completed, graded sitting with a score of 420, and
 * opens the listing. It waits until the list's adapter holds one item, then lays out the list so
 * that the row is bound. It checks the row's score and its formatted date, then taps the row and
 * expects the store dialog with the sitting's id as an argument.
 */
package com.valviren.features.certificatestore.listing

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.flow.sittings.GradingStatus
import app.formatting.formatDate
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import com.valviren.R
import com.valviren.features.certificatestore.certificategeneration.openTheListing
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.afterTheSplash
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import java.time.Duration
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The certificate listing, a dialog of the store's graph in the main graph, for a signed-in user's scored sitting. */
@RunWith(RobolectricTestRunner::class)
class CertificateListingDialogFragmentTest {
    /**
     * Each test gets a new client, which stop ends afterwards.
     */
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    /**
     * Each of the 30 rounds sleeps 20 ms of real time, which lets background threads run. It then
     * advances the main looper by 100 ms so that their posted results get handled. In total this
     * is about 600 ms of real time and 3 s of looper time.
     */
    private fun idle() = repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun theListingShowsTheScoredSittingWhoseRowOpensTheStoreForIt() {
        val controller = launchApp()
        controller.afterTheSplash()
        val userId = client.signUpUser("listing@example.com", UserAttributes())
        // The sitting is COMPLETED rather than invalidated, so its row leads to the store.
        client.server.addSitting(userId, SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420)
        ))
        val host = openTheListing(controller)
        // The user's sittings come from the server replacement, off the main thread.
        idleUntil { host.childFragmentManager.fragments.filterIsInstance<CertificateListingDialogFragment>().singleOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.certificate_list)?.adapter?.itemCount == 1 }
        // The wait above ensures the listing exists, so single() finds exactly one.
        val listing = host.childFragmentManager.fragments.filterIsInstance<CertificateListingDialogFragment>().single()
        val list = listing.requireView().requireViewById<RecyclerView>(R.id.certificate_list)
        // Without a measure and layout, RecyclerView binds no view holder for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // ScoreDto(420) reaches the row as the plain text "420".
        assertEquals("420", row.requireViewById<TextView>(R.id.english_score).text.toString())
        // Its date shows as the sitting cards show it, not as the sitting's raw timestamp
        assertEquals(Instant.parse("2026-05-01T10:00:00Z").formatDate(), row.requireViewById<TextView>(R.id.score_date).text.toString())
        // The sitting has no order: its row goes to the store for it.
        row.performClick()
        // Opening the store involves off-thread work, so a fixed run of idle rounds is used here
        // instead of a single looper idle.
        idle()
        assertEquals(R.id.certificateStoreDialog, host.navController.currentDestination?.id)
        // The store's back-stack entry carries the tapped sitting's id under "sittingId".
        assertEquals("sitting-1", host.navController.currentBackStackEntry!!.arguments!!.getString("sittingId"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
