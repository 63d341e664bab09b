package com.valviren.features.talvenex.testpresentation

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.binding4.SecurityInfo
import app.nav.preflight.TalveNexNavGraph
import app.preflight2.DefaultFlowChecks
import app.preflight2.IntroEventObserver
import com.valviren.R
import com.valviren.features.talvenex.testintro.TalveNexIntroFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.launchApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/**
 * The test presentation, reached from the test intro by the allowed start that the intro's event observer sends
 * (`IntroEventObserver`): entered with the connect flow's candidate, it keeps the connect code as the sitting's session
 * and goes on to the assessment details with them.
 */
@RunWith(RobolectricTestRunner::class)
class TestPresentationFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun anAllowedStartWithTheCandidateGoesOnToTheAssessmentDetails() {
        client.signUpUser()
        val controller = launchApp()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = host.navController
        val args = TalveNexNavGraph.createBundle("CORE_SKILLS_FLOW").apply {
            putString("connectCode", "C0DE")
            putString("firstName", "Ada")
            putString("lastName", "Lovelace")
            putString("ttrid", "T-42")
        }
        GlobalContext.get().get<TalveNexNavGraph>().navigate(navController, navController.currentDestination!!.id, args)
        // The screens' transactions run at once, with no time passing: the intro's own check, which takes 300 ms, and its
        // own way to the presentation stay behind.
        host.childFragmentManager.executePendingTransactions()
        assertEquals(R.id.introFragment, navController.currentDestination!!.id)

        IntroEventObserver(host.childFragmentManager.primaryNavigationFragment as TalveNexIntroFragment).onChanged(DefaultFlowChecks.INSTANCE)
        repeat(2) { host.childFragmentManager.executePendingTransactions() }

        val entry = navController.currentBackStackEntry!!
        assertEquals(R.id.connectFullScreenFragment, entry.destination.id)
        assertEquals("Ada", entry.arguments!!.getString("firstName"))
        assertEquals("C0DE", entry.arguments!!.getString("connectCode"))
        assertEquals("CORE_SKILLS", entry.arguments!!.getString("assessmentSkillType"))
        assertEquals(R.id.testPresentationFragment, navController.previousBackStackEntry!!.destination.id)
        assertEquals("C0DE", GlobalContext.get().get<SecurityInfo>().sessionId)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
