package com.valviren.features.talvenex.complete

import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.EnglishScoreApplication
import com.valviren.R
import com.valviren.features.talvenex.checksHost
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startTheChecks
import com.valviren.features.talvenex.startedAgainAfterTheProcessDied
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The exam pre-flight's end, after the rules: starting the test logs the checks' completion and enters the test. */
@RunWith(RobolectricTestRunner::class)
class PFCCompleteFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun NavController.waitFor(destination: Int) {
        repeat(200) {
            if (!at(destination)) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertTrue(currentDestination.toString(), at(destination))
        // The screen draws on the next frames, which wait for the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** At the destination, or inside it where it is a graph (the test's start goes on by itself once the exam loads). */
    private fun NavController.at(destination: Int) = currentDestination!!.let { it.id == destination || it.parent?.id == destination }

    @Test
    fun startingTheTestFromTheChecksEndLogsTheirCompletionAndEntersTheTestOnceThoughTappedTwice() {
        client.signUpUser()
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val (controller, navController) = startTheChecks("CORE_SKILLS_FLOW") { waitFor(it) }
        val activity = controller.get()
        val main = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The stored mode open takes the volume check straight on to the rules (the exam's mic and camera checks aside);
        // the mode that the checks' end reads is the one the picker kept on the way in.
        runBlocking { GlobalContext.get().get<SecurityModeRepository>().setSecurityMode(SecurityMode.OPEN) }
        activity.findViewById<View>(R.id.volume_btn_ok)!!.performClick()
        navController.waitFor(R.id.rules)

        // The rules' way on.
        activity.findViewById<View>(R.id.rules_btn_i_agree)!!.performClick()
        navController.waitFor(R.id.pfcComplete)
        // Tapped twice before the screen changes.
        activity.findViewById<View>(R.id.complete_start_test_button)!!.apply { performClick(); performClick() }
        // The test is entered once from the activity's controller, over the pre-flight container.
        main.waitFor(R.id.language_test_graph)
        assertEquals(1, main.currentBackStack.value.count { it.destination.id == R.id.language_test_graph })

        // The event is logged on a background job, in no set order with the navigation.
        val firebase = FirebaseAnalytics.getInstance(app)
        fun logged() = synchronized(firebase) { firebase.events.map { it.key } }
        idleUntil { "PFC_COMPLETED" in logged() }
        assertTrue(logged().toString(), "PFC_COMPLETED" in logged())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theChecksEndStartedAgainAfterTheProcessDiedEntersTheTest() {
        client.signUpUser()
        val (controller, navController) = startTheChecks("CORE_SKILLS_FLOW") { waitFor(it) }
        runBlocking { GlobalContext.get().get<SecurityModeRepository>().setSecurityMode(SecurityMode.OPEN) }
        controller.get().findViewById<View>(R.id.volume_btn_ok)!!.performClick()
        navController.waitFor(R.id.rules)
        controller.get().findViewById<View>(R.id.rules_btn_i_agree)!!.performClick()
        navController.waitFor(R.id.pfcComplete)
        // The sitting's flow type and mode (SecurityInfo, in memory) come back from the screen's saved state.
        val again = controller.startedAgainAfterTheProcessDied()
        val activity = again.get()
        activity.checksHost().navController.waitFor(R.id.pfcComplete)
        activity.findViewById<View>(R.id.complete_start_test_button)!!.performClick()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.waitFor(R.id.language_test_graph)
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        idleUntil { synchronized(firebase) { firebase.events.any { it.key == "PFC_COMPLETED" } } }
        assertTrue(synchronized(firebase) { firebase.events.any { it.key == "PFC_COMPLETED" } })
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
