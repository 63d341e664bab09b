/*
 * Each test signs up a user on the local server, may shape the server's answers (a recent graded
 * sitting, or a 500 on the retake check), then enters the pre-flight graph by direct navigation or
 * by a deep link and asserts where the intro's start check leads. It can lead to the connect code
 * prompt over the presentation, the start-denied screen, or the intro's own error view.
 * enterTheIntroUntil owns the whole activity lifecycle: it launches, waits for the destination,
 * runs the test's check lambda while everything is still attached, then tears down.
 */
package com.valviren.features.talvenex.testintro

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding4.ViewIds
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.nav.preflight.TalveNexNavGraph
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.talvenex.dialogs.ConnectPromptingDialogFragment
import com.valviren.features.talvenex.checksFollowTheClock
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.launchApp
import java.time.Duration
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import server.SignedInClient

/** The test intro, entered through the app's pre-flight graph: the start check's outcome takes it on. */
@RunWith(RobolectricTestRunner::class)
class TalveNexIntroFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    /**
     * Enters the intro in the started app (as the dashboard does, or by [link] once the start has landed), waits until it
     * moves on to [destination], checks the screen there, then closes the activity.
     */
    private fun enterTheIntroUntil(destination: Int, link: String? = null, check: (MainActivity, NavController) -> Unit) {
        // Called before launchApp, so whatever it sets is in place as the activity starts.
        checksFollowTheClock()
        val controller = launchApp()
        val activity = controller.get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // With no link the graph is navigated from whatever destination is current, with the core
        // skills bundle; with a link the VIEW intent, limited to the app's own package, is handed
        // to the running activity through newIntent.
        if (link == null) {
            GlobalContext.get().get<TalveNexNavGraph>().navigate(navController, navController.currentDestination!!.id, TalveNexNavGraph.createBundle("CORE_SKILLS_FLOW"))
        } else {
            // Without this wait the intent could arrive while the splash is still the current
            // destination.
            idleUntil { navController.currentDestination!!.id != R.id.splashFragment }
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(activity.packageName))
        }

        // The same polling as the rules test: up to 200 rounds of a 20 ms real sleep plus 100 ms
        // of looper time, idle once the destination matches.
        repeat(200) {
            if (navController.currentDestination!!.id != destination) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertEquals(destination, navController.currentDestination!!.id)
        // The check runs before pause, stop and destroy, while the views and fragments it looks up
        // are still attached.
        check(activity, navController)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAllowedStartGoesOnToThePresentationAndItsConnectCodePrompt() {
        client.signUpUser()
        // The prompt is the current destination and the presentation sits just below it on the
        // back stack, so both assertions read the previous entry.
        enterTheIntroUntil(R.id.connectCodeDialog) { activity, navController ->
            assertEquals("CORE_SKILLS_FLOW", navController.previousBackStackEntry!!.arguments!!.getString("assessmentFlowType"))
            // The test presentation, with no candidate, shows the connect code prompt over it.
            assertEquals(R.id.testPresentationFragment, navController.previousBackStackEntry!!.destination.id)
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // single() also fails if the prompt fragment was added more than once; a non-null view
            // shows it was created.
            assertNotNull(host.childFragmentManager.fragments.filterIsInstance<ConnectPromptingDialogFragment>().single().view)
        }
    }

    @Test
    fun thePreflightLinkOpensTheIntroForItsSkill() {
        client.signUpUser()
        // The link's skill value "core" is checked unchanged as the intro entry's
        // assessmentFlowType, unlike the "CORE_SKILLS_FLOW" the direct navigation passes.
        enterTheIntroUntil(R.id.connectCodeDialog, "englishscore://app/talvenex?skill=core") { _, navController ->
            assertEquals("core", navController.getBackStackEntry(R.id.introFragment).arguments!!.getString("assessmentFlowType"))
            assertEquals(R.id.testPresentationFragment, navController.previousBackStackEntry!!.destination.id)
        }
    }

    @Test
    fun aStartTheServerRefusesGoesToTheStartDeniedScreen() {
        // The user signUpUser returns is given a completed, graded core skills sitting stamped
        // with the current time.
        client.server.addSitting(
            client.signUpUser(),
            SittingDto("s1", Clock.System.now(), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED, gradingStatus = GradingStatus.GRADED)
        )
        enterTheIntroUntil(R.id.assessmentStartDeniedFragment) { activity, _ ->
            assertEquals("You took this test recently", activity.findViewById<TextView>(ViewIds.tv_header)!!.text.toString())
        }
    }

    @Test
    fun aStartCheckTheServerFailsShowsTheErrorView() {
        client.signUpUser()
        // A 500 for the retake check leaves the intro as the current destination, so the wait
        // below targets introFragment itself.
        client.server.refusals["GET /exam/retake"] = AppServer.ApiException(500, "Unavailable")
        enterTheIntroUntil(R.id.introFragment) { activity, _ ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Looked up afresh on each call because the fragment or its view may not exist yet;
            // the nullable cast then gives null instead of throwing.
            fun flipper() = host.childFragmentManager.fragments.filterIsInstance<TalveNexIntroFragment>().singleOrNull()?.view as ViewFlipper?
            idleUntil { flipper()?.displayedChild == 1 }
            // The test reads the flipper's child at index 1 as the error view.
            assertEquals(1, flipper()!!.displayedChild)
        }
    }
}
