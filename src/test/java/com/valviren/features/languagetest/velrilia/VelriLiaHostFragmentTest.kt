/*
 * Checks that the language test container graph can reach the VelriLia host destination when it is
 * hosted the way the app hosts it. A plain FragmentActivity gets a Material theme and a bare
 * fragment that inflates the security flow host layout. That layout's nav host is then pointed at
 * the graph and sent to the destination with a section-break flow type. After the queued fragment
 * work runs, the test checks the current destination, the fragment's class, its own nested nav
 * host and the screen view event it reports.
 */
package com.valviren.features.languagetest.velrilia

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.analytics.screen.ScreenViewEvent
import app.assessment.ViewIds
import com.valviren.R
import com.valviren.features.sytarel.SecuritySytarelFlowType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The test's content graph, in a child host of the screen that holds the area (as the in-progress screen's
 * container holds it), opens the security section's host with the arguments that a section break is routed with.
 */
@RunWith(RobolectricTestRunner::class)
class VelriLiaHostFragmentTest {
    @Test
    fun aSectionBreakShowsTheSecurityHost() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme goes on the unstarted activity so views inflated once setup() runs onCreate
        // resolve their attributes from it.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val area = Fragment(R.layout.fragment_security_flow_host)
        // commitNow adds the area at once, so its view and the child nav host inside it exist
        // before the lookup below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, area).commitNow()
        val host = area.childFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        host.navController.setGraph(R.navigation.language_test_container_graph)
        host.navController.navigate(
            ViewIds.velriLiaHostFragment,
            bundleOf("IS_LAST_SECTION" to false, "FLOW_TYPE" to SecuritySytarelFlowType.SECTION_BREAK),
        )
        // navigate() queues the fragment transaction; running it here and then idling the main
        // looper lets posted work finish, so primaryNavigationFragment is set when read.
        host.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = host.childFragmentManager.primaryNavigationFragment
        assertEquals(ViewIds.velriLiaHostFragment, host.navController.currentDestination!!.id)
        assertTrue(fragment is VelriLiaHostFragment)
        // The VelriLia host is itself a host: its own layout carries a nav host under the same
        // view id.
        assertTrue(fragment!!.childFragmentManager.findFragmentById(ViewIds.nav_host_fragment) is NavHostFragment)
        assertEquals(ScreenViewEvent.SCREEN_VIEW_SECURITY_SECTION_BREAK_FLOW, (fragment as VelriLiaHostFragment).getScreenViewEvent())
        // Takes the activity through its remaining lifecycle so the fragments are torn down before
        // the next test.
        controller.pause().stop().destroy()
    }
}
