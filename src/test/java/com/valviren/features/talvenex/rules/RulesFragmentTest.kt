/*
 * Drives the pre-flight checks in Robolectric: a signed-up user starts the core skills checks, the
 * sitting's security mode is set to open, the volume check's button leads to the rules, and
 * agreeing there must reach the completion screen with that same mode in its arguments.
 */
package com.valviren.features.talvenex.rules

import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import com.valviren.R
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startTheChecks
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The pre-flight rules, which the volume check goes on to in an open sitting. */
@RunWith(RobolectricTestRunner::class)
class RulesFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    /**
     * Polls up to 200 rounds, each sleeping 20 ms of real time and then moving the paused main
     * looper 100 ms on, so background work and delayed main-thread tasks both get to run; once the
     * destination matches, the remaining rounds do nothing.
     */
    private fun NavController.waitFor(destination: Int) {
        repeat(200) {
            if (currentDestination!!.id != destination) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        // After at most about 4 s of real time (20 s of looper time), this fails showing the
        // destination actually reached.
        assertEquals(destination, currentDestination!!.id)
        // The screen draws on the next frames, which wait for the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun anOpenSittingShowsTheRulesAfterTheVolumeCheckAndTakesTheAgreement() {
        client.signUpUser()
        val (controller, navController) = startTheChecks("CORE_SKILLS_FLOW") { waitFor(it) }
        val activity = controller.get()
        // The mode is stored before the volume button is clicked, and the final assertion expects
        // this same value back in the completion entry's arguments.
        runBlocking { GlobalContext.get().get<SecurityModeRepository>().setSecurityMode(SecurityMode.OPEN) }
        activity.findViewById<View>(R.id.volume_btn_ok)!!.performClick()
        navController.waitFor(R.id.rules)

        // Agreed, the checks end with the sitting's mode.
        activity.findViewById<View>(R.id.rules_btn_i_agree)!!.performClick()
        navController.waitFor(R.id.pfcComplete)
        assertEquals(SecurityMode.OPEN, navController.currentBackStackEntry!!.arguments!!.getSerializable("securityMode"))
        // The main looper is drained after destroy so tasks queued by the teardown run now and not
        // during the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
