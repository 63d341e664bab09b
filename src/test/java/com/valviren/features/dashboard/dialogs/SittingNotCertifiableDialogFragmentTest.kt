/*
 * Drives the real app from launch to the dashboard's home and checks that a not-certifiable
 * sitting event opens its dialog, which then closes back to the home. The test waits past the
 * splash, signs a user up on the test server, enters the dashboard graph directly and polls until
 * the home's list has cards. The event is published through the home's view model, and the test
 * waits on the dashboard host's own controller, not the main one, to reach the dialog. It then
 * finds the dialog in the nested host's fragment manager, checks its texts against string
 * resources and clicks its button. The idle helper pairs a real sleep with a simulated advance of
 * the main looper, and homeOf walks from the main host through the dashboard host to the home.
 */
package com.valviren.features.dashboard.dialogs

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.databinding.ImageTwoButtonConstraintBinding
import app.dashboard.home.DashboardEventPublisher
import app.events2.DisplayNotCertifiableSittingDialogEvent
import app.flow.sittings.TestSection
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.dashboard.dialogs.notcertifiablesitting.SittingNotCertifiableDialogFragment
import com.valviren.features.dashboard.home.HomeFragment
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.UserAttributes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import java.time.Duration

/** A practice sitting's certificate redirect on the home opens the not-certifiable dialog, whose button closes it. */
@RunWith(RobolectricTestRunner::class)
class SittingNotCertifiableDialogFragmentTest {
    /**
     * Shared by the test and stopped after it in stop, so each test starts with a fresh server
     * client.
     */
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aPracticeSittingsCertificateRedirectShowsWhyItHasNone() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchApp()
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Signing up and navigating wait until the start destination has moved off the splash.
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        client.signUpUser("practice@example.com", UserAttributes())
        main.navController.navigate(R.id.deviceUpdateMissedNavGraph)
        var home: HomeFragment? = null
        // Polls up to 300 times, each about 20 ms of sleep plus 100 ms of looper time, and stops
        // once the list has a child; if it never does, home may stay null and the !! below throws.
        for (attempt in 1..300) {
            home = homeOf(controller.get())
            if ((home?.binding?.recyclerView?.childCount ?: 0) > 0) break
            idle()
        }

        // A score card of a practice sitting sends its certificate redirect (the card's event sink, as its button does);
        // the home's observer routes it to the dialog, which says why the sitting has no certificate
        DashboardEventPublisher(home!!.viewModel).invoke(DisplayNotCertifiableSittingDialogEvent(TestSection.CORE, SecurityMode.OPEN))
        // The dialog is a destination of this host's controller, so its destination is awaited
        // here and not on the main one.
        val host = main.childFragmentManager.primaryNavigationFragment as DashboardHostFragment
        idleUntil { host.navController.currentDestination!!.id == R.id.notCertifiableSittingDialog }
        assertEquals(R.id.notCertifiableSittingDialog, host.navController.currentDestination!!.id)
        val nested = host.childFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment)!!
        // Runs the pending transactions so the dialog fragment is present before the search;
        // single() fails on none or on more than one.
        nested.childFragmentManager.executePendingTransactions()
        idle()
        val dialog = nested.childFragmentManager.fragments.filterIsInstance<SittingNotCertifiableDialogFragment>().single()
        val binding = DataBindingUtil.getBinding<ImageTwoButtonConstraintBinding>(dialog.requireView())!!
        // Applies pending bindings so the bound texts are in the views before they are read.
        binding.executePendingBindings()
        assertEquals(app.getString(R.string.dialog_sitting_not_certifiable_title), binding.buttonsBinding.titleView.text.toString())
        assertEquals(app.getString(R.string.dialog_sitting_not_certifiable_practice), binding.buttonsBinding.messageView.text.toString())

        // Its button closes it, back on the home
        binding.buttonsBinding.positiveButton.performClick()
        idle()
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
        // Tearing the activity down and idling the looper runs its lifecycle work before the next
        // test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idle() {
        // The sleep gives background work real time, while idleFor moves the paused main looper's
        // clock on by 100 ms.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun homeOf(activity: MainActivity): HomeFragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Returns null while the dashboard host or its nested host is not attached yet, which the
        // polling loop treats as not ready.
        val host = main.childFragmentManager.primaryNavigationFragment as? DashboardHostFragment ?: return null
        val nested = host.childFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as? NavHostFragment ?: return null
        return nested.childFragmentManager.primaryNavigationFragment as? HomeFragment
    }
}
