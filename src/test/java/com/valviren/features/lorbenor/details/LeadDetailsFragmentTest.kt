/*
 * Tests lead details through the whole app, launched with launchApp against the fake server.
 * scoredUser signs up a user with a graded sitting, can store an active lead id, and creates the
 * user in the repository. openFromHome then finds the lead card on the dashboard's nested home
 * list and clicks it. shownDetails waits for the details binding to show its loaded child and
 * checks the destination, and page reads the HTML handed to the WebView. The tests check a dial
 * lead's page and close, a link lead's call to action and consent, and a deep link that opens a
 * lead without the home.
 */
package com.valviren.features.lorbenor.details

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.databinding.LeadCardBindingImpl
import app.flow.sittings.CefrLevel
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.valsavel.binding.BottomSheetBindingImpl
import app.valsavel.binding.CtaCardBinding
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.dashboard.home.HomeFragment
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.SignedInClient
import java.time.Duration

/**
 * A scored user's home shows a details lead; its card opens the lead's page, whose close goes back to the home; a link
 * lead's page has its call to action; the lead link opens the lead's page.
 */
@RunWith(RobolectricTestRunner::class)
class LeadDetailsFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun start(): Pair<ActivityController<MainActivity>, NavHostFragment> {
        val controller = launchApp()
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Nothing about the user can be checked until the main graph has left splashFragment.
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        return controller to main
    }

    /** A signed-in user with a scored sitting, whose home shows [leadId] (when given) as its lead. */
    private fun scoredUser(email: String, leadId: String?): String {
        val userId = client.signUp(email)
        // A completed, graded sitting with a score makes the user a scored user for the home
        // screen.
        client.server.addSitting(userId, SittingDto(
            "sitting-5", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED, _score = ScoreDto(380, _cefrScore = CefrLevel.B1)
        ))
        runBlocking {
            // An active lead is stored only when leadId is given; the deep-link test passes null
            // and reaches its lead through the link.
            if (leadId != null) GlobalContext.get().get<LorbeNorRepository>().setActiveLeadId(leadId)
            GlobalContext.get().get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = email
                override val isNewUser = true
            }, UserAttributes())
        }
        return userId
    }

    /** The home's lead card, [product], opens the lead's details over the dashboard, which load its page from the server. */
    private fun openFromHome(activity: MainActivity, main: NavHostFragment, product: String): BottomSheetBindingImpl {
        // After this navigation the dashboard host appears as the main graph's primary fragment,
        // which nested() looks for.
        main.navController.navigate(R.id.deviceUpdateMissedNavGraph)
        var lead: LeadCardBindingImpl? = null
        // Every link in the chain, from the dashboard host to the home's list, its holder and its
        // binding, may not exist yet; the safe calls yield null until all do, and polling repeats.
        idleUntil {
            val list = (nested(activity)?.childFragmentManager?.primaryNavigationFragment as? HomeFragment)?.binding?.recyclerView
            // Scrolling each pass makes the RecyclerView create the holder at position 2 when it
            // is off screen.
            list?.scrollToPosition(2)
            lead = list?.findViewHolderForAdapterPosition(2)?.itemView?.let { DataBindingUtil.getBinding<LeadCardBindingImpl>(it) }
            lead != null
        }
        assertEquals(product, lead!!.product.text.toString())
        // (the card takes no click in the clock's first second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        lead!!.ctaButton.performClick()
        return shownDetails(main)
    }

    private fun shownDetails(main: NavHostFragment): BottomSheetBindingImpl {
        var details: BottomSheetBindingImpl? = null
        idleUntil {
            // The as? casts keep the poll waiting until the primary fragment's view has a
            // BottomSheetBindingImpl binding.
            details = (main.childFragmentManager.primaryNavigationFragment as? Fragment)?.view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) as? BottomSheetBindingImpl }
            // The details count as shown only when the flipper shows its child at index 2.
            details?.viewFlipper?.displayedChild == 2
        }
        assertEquals(R.id.lead_details_fragment, main.navController.currentDestination!!.id)
        return details!!
    }

    /**
     * Reads the data of the WebView's last loadDataWithBaseURL call, so the HTML is checked as
     * handed over, not as rendered.
     */
    private fun page(details: BottomSheetBindingImpl) = shadowOf(details.webView as WebView).lastLoadDataWithBaseURL.data

    @Test
    fun aDetailsLeadOnTheHomeOpensItsPageAndItsCloseGoesBack() {
        val (controller, main) = start()
        val activity = controller.get()
        scoredUser("details@example.com", "CAREERS-FAIR-3")
        val details = openFromHome(activity, main, "Careers fair")
        val page = page(details)
        // The page HTML is the assertion message, so a failure prints the whole page.
        assertTrue(page, "<h1>Careers fair</h1>" in page && "<h2>About the fair</h2>" in page)
        // A dial lead's page has no call-to-action sheet
        assertEquals(0, details.container.childCount)

        // Its close image leaves the details, back to the home
        details.imageView.performClick()
        // 100 ms on the clock lets the close navigation complete before the home is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(R.id.homeFragment, nested(activity)!!.navController.currentDestination!!.id)
        controller.pause().stop().destroy()
        // Idling after destroy runs work that teardown posted, before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLinkLeadsCallToActionAcceptsTheOfferWithItsConsentAndOpensItsLink() {
        val (controller, main) = start()
        val userId = scoredUser("link@example.com", "JOB-BOARD-7")
        val details = openFromHome(controller.get(), main, "Job board")
        var sheet: CtaCardBinding? = null
        idleUntil {
            // The call-to-action sheet is the container's first child; the poll waits until its
            // button carries the loaded "Apply now" text.
            sheet = details.container.getChildAt(0)?.let { DataBindingUtil.getBinding<CtaCardBinding>(it) }
            sheet?.ctaButton?.text?.toString() == "Apply now"
        }
        assertEquals("About the board", sheet!!.headerText.text.toString())
        assertEquals("I agree to share my score", sheet!!.consentText.text.toString())

        // One click both records the acceptance with its consent text and opens the offer's link.
        sheet!!.ctaButton.performClick()
        var opened: Intent? = null
        // opened keeps the first intent seen, because each nextStartedActivity call takes the
        // intent off the queue.
        idleUntil { opened = opened ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("https://jobs.invalid/apply", opened!!.dataString)
        // The server keys accepted leads by user and then by lead id, with the consent text as the
        // value.
        assertEquals("I agree to share my score", client.server.consumedLeads[userId]!!["JOB-BOARD-7"])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLeadLinkOpensTheLeadsDetails() {
        val app = RuntimeEnvironment.getApplication()
        // The SIM's country gives the user's leads (the seed lists the lead for Ireland)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("ie")
        val (controller, main) = start()
        scoredUser("deeplink@example.com", null)
        // newIntent delivers the deep link to the running MainActivity; setPackage keeps the
        // intent within the app.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("englishscore://app/lead?leadId=JOB-BOARD-7")).setPackage(app.packageName))
        // The link alone must open the details, since this user has no active lead set.
        val details = shownDetails(main)
        assertTrue(page(details), "<h1>Job board</h1>" in page(details))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null while the main graph's primary fragment is not the dashboard host, so polling
     * callers keep waiting rather than failing.
     */
    private fun nested(activity: MainActivity): NavHostFragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val host = main.childFragmentManager.primaryNavigationFragment as? DashboardHostFragment ?: return null
        return host.childFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as? NavHostFragment
    }
}
