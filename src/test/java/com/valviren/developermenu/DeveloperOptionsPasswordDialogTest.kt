/*
 * Tests the password gate in front of developer options with the app fully launched. enterPassword
 * puts a password into the test server's remote-config values and forces the remote config to
 * fetch it. It then launches the app, navigates to the debug dashboard, types a password into the
 * gate dialog and clicks its button. Each test then waits on the nav host: the matching password
 * should reach the developer options dialog, and a wrong one should remove the gate without
 * reaching them. Closing the app is left to closeLater, which each test calls after its own
 * checks.
 */
package com.valviren.developermenu

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.binding.FlipperBaseBinding
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.sandbox.close
import com.valviren.sandbox.startFromLauncher
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import navigation.ValsaVelNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The password gate that the dashboard's shake opens before developer options: the remote config's password opens them. */
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsPasswordDialogTest {
    /**
     * A property initializer, so JUnit's fresh instance for each test starts its own server.
     */
    private val server = AppServer().start()

    @After
    fun stop() {
        // The empty values are fetched while the server is still up, so the shared remote config
        // no longer holds this test's password when the next test starts.
        server.configValues.clear()
        fetchConfig()
        server.stop()
    }

    /** The process-wide remote config fetches the server's values now, then keeps the app's interval again. */
    private fun fetchConfig() {
        val config = FirebaseRemoteConfig.getInstance()
        // A zero minimum interval makes fetchAndActivate go to the server now instead of keeping
        // values fetched earlier.
        config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
        // Tasks.await may not block the main thread, so it runs on a worker thread that is joined;
        // the wait for activation is bounded at 10 seconds.
        thread { Tasks.await(config.fetchAndActivate(), 10, TimeUnit.SECONDS) }.join()
        config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(31200L).build())
    }

    private fun enterPassword(password: String): NavHostFragment {
        // The gate's password is set here, whatever the argument; the argument is only what gets
        // typed, so "guess" gives the wrong-password case.
        server.configValues["developer_options_password"] = "open-sesame"
        fetchConfig()
        val (controller, host) = startFromLauncher()
        GlobalContext.get().get<ValsaVelNavigator>().goToDebugDashboard(host.navController, host.navController.currentDestination!!.id)
        // The binding lookup below needs the dialog's view, so the wait is for a gate fragment
        // whose view exists, not just for the fragment.
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsPasswordDialogFragment && it.view != null } }
        assertEquals(R.id.developerOptionsPasswordDialog, host.navController.currentDestination?.id)

        val binding = DataBindingUtil.getBinding<FlipperBaseBinding>(
            host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsPasswordDialogFragment>().single().requireView()
        )!!
        // Typing is done only once the gate's flipper shows its second child.
        assertEquals(1, binding.flipper.displayedChild)
        binding.textField.setText(password)
        binding.button.performClick()
        // The app closes only when the test calls this, after its waits and checks on the returned
        // host.
        closeLater = { close(controller) }
        return host
    }

    /**
     * A no-op until enterPassword sets it.
     */
    private var closeLater: () -> Unit = {}

    @Test
    fun theRightPasswordOpensDeveloperOptions() {
        val host = enterPassword("open-sesame")
        idleUntil { host.childFragmentManager.fragments.any { it is DeveloperOptionsDialogFragment && it.view != null } }
        assertEquals(R.id.developerOptionsDialogFragment, host.navController.currentDestination?.id)
        closeLater()
    }

    @Test
    fun aWrongPasswordClosesTheGate() {
        val host = enterPassword("guess")
        idleUntil { host.childFragmentManager.fragments.none { it is DeveloperOptionsPasswordDialogFragment } }
        assertEquals(emptyList<Any>(), host.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsPasswordDialogFragment>())
        assertNotEquals(R.id.developerOptionsDialogFragment, host.navController.currentDestination?.id)
        closeLater()
    }
}
