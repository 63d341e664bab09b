/*
 * Signs up a fresh user against the server replacement, builds the home view model through the
 * Koin factory, waits for a ready state and checks the card list. The cards' own click handlers
 * are then driven directly, and each resulting navigation event is read back from the view model,
 * which shows that the cards report through it. The client is stopped after each test.
 */
package app.dashboard.home

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.events2.LogoutAction
import app.events2.SpokenDisabledEvent
import com.valviren.features.talvenex.signUpUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import dashboard.scoresection.FetchCertificateContinuation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.redirect.CertificateRedirectCard
import server.SignedInClient
import ui.speakingscore.SpeakingScoreCardViewModelImpl
import versionlabel.VersionLabel
import java.time.Duration

/** The home's view model, from the app's Koin, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class DashboardViewModelTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aNewUsersCardsAreReadyAndTheirEventsReachTheObservers() {
        client.signUpUser("cards@example.com", UserAttributes())
        val koin = GlobalContext.get()
        val viewModel = koin.get<ViewModelProvider.Factory>().create(DashboardViewModel::class.java)
        // The loop advances the paused main looper in 50 ms steps and sleeps the test thread
        // between steps, so work finished on other threads can arrive; it gives up after 20
        // seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.mutableResult.value !is ReadyState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // If the deadline passed first, this cast fails and the test errors instead of asserting
        // on a half-loaded list.
        val cards = (viewModel.mutableResult.value as ReadyState).itemList

        // The score section is expected first, the certificate redirect card second and the
        // version label last.
        val scoreSection = cards.first() as FetchCertificateContinuation
        assertTrue(cards[1] is CertificateRedirectCard)
        assertEquals("Version 3.11.1", (cards.last() as VersionLabel).versionText)
        // The speaking test is locked for a new user, so its button tells why
        (scoreSection.getSpeakingCard() as SpeakingScoreCardViewModelImpl).onStartTestClicked()
        // The event is read straight after the click that raised it, so the logout check below
        // sees the newer event and not this one.
        assertEquals(SpokenDisabledEvent, viewModel.navigationEvent.value!!.getContentIfNotHandled())
        scoreSection.onLogoutClicked()
        assertEquals(LogoutAction, viewModel.navigationEvent.value!!.getContentIfNotHandled())
    }
}
