/*
 * Opens the connect activity with no one signed up and navigates the inner connect host straight
 * to the error destination, passing an organisation name and a flow type. The test then checks the
 * error message through a walk of the whole view tree, and checks that the retry button returns
 * the host to the connect screen.
 */
package com.valviren.features.connect.error

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import com.valviren.coreui.navigation.ConnectFlowType
import com.valviren.features.connect.ConnectActivity
import com.valviren.features.connect.ConnectFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The connect graph's error screen names the organisation, and its retry goes back to the connect screen. */
@RunWith(RobolectricTestRunner::class)
class ConnectErrorFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh client, stopped by the
     * hook below.
     */
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    /**
     * A depth-first list of the view and all its descendants. A group holding two plain views
     * gives [group, first, second].
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun theErrorNamesTheOrganisationAndItsRetryGoesBackToTheConnectScreen() {
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The outer host holds the full-screen fragment, whose own host runs the connect graph.
        val connectHost = host.childFragmentManager.fragments.single()
            .childFragmentManager.findFragmentById(R.id.cv_connect_fullscreen_navhost) as NavHostFragment
        // The error screen's arguments are set directly here, rather than reached through a failed
        // lookup.
        connectHost.navController.navigate(
            R.id.connectErrorFragment,
            bundleOf("organizationName" to "Acme", "connectFlowType" to ConnectFlowType.PFC_FULL_SCREEN_START)
        )
        idle()
        val error = connectHost.childFragmentManager.fragments.single() as ConnectErrorFragment
        val views = error.requireView().all()
        assertTrue(views.any { it is TextView && it.text.toString() == "We could not connect you to Acme" })

        // single() fails unless exactly one button reads "Try again".
        views.filterIsInstance<Button>().single { it.text.toString() == "Try again" }.performClick()
        idle()
        assertEquals(R.id.connectFragment, connectHost.navController.currentDestination!!.id)
        // The retry leaves the connect fragment as the inner host's only child.
        assertTrue(connectHost.childFragmentManager.fragments.single() is ConnectFragment)
    }
}
